/*
 * Runs several unrelated roles over three untyped fields (context, cache and resource), whose
 * meaning is fixed by how the instance was built. As the app-wide startup instance from
 * getInstance, resource collects discovered Initializer classes and cache maps each class to its
 * created result, filled by discoverInitializers. Built by obtain, cache holds a TypedArray read
 * by the resolve and load methods and freed by recycleArray. With an AssetManager in resource, it
 * serves files under the "web" asset prefix to a WebView as 200, 206 or 416 responses, keeping
 * whole-file bytes per path in cache when no descriptor is available. Other methods read context
 * as a GlyphChecker or Uri and resource as an emoji trie or ClipDescription.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import ir.marcotrip.app.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class WebAssetLoader implements ContentInfoSource {

    /**
     * Published once under INSTANCE_LOCK by getInstance; it is volatile so the unlocked first
     * check sees a fully built instance.
     */
    public static volatile WebAssetLoader sInstance;

    public static WebAssetLoader sSecondaryInstance;

    public static final Object INSTANCE_LOCK = new Object();

    /**
     * Holds a Context, GlyphChecker, Uri or list, depending on the constructor used; each method
     * casts it to the type it needs, so calling a method on an instance built for another role
     * throws ClassCastException.
     */
    public Object context;

    /**
     * Holds an initializer result map, asset byte map, TypedArray or Uri, depending on the role.
     */
    public Object cache;

    /**
     * Holds an initializer class set, AssetManager, TypedValue, emoji metadata repo,
     * ClipDescription or Runnable, depending on the role.
     */
    public Object resource;

    public WebAssetLoader(Runnable onInitialized) {
        context = new CopyOnWriteArrayList();
        cache = new HashMap();
        resource = onInitialized;
    }

    @Override
    public void release() {

    }

    /**
     * Returns a new mutable map on every call, so each response can add its own Content-Length or
     * Content-Range. It advertises byte-range support and a cache lifetime of 31536000 seconds,
     * which is one year.
     */
    public static HashMap createDefaultHeaders() {
        final HashMap headers = new HashMap();
        headers.put("Accept-Ranges", "bytes");
        headers.put("Cache-Control", "public, max-age=31536000, immutable");
        return headers;
    }

    @Override
    public final Uri getUri() {
        // Casts context, so this works only on instances whose context holds a Uri; getLocation
        // and getDescription likewise cast cache and resource.
        return (Uri) context;
    }

    @Override
    public final Object getExtra() {
        return null;
    }

    /**
     * Acts only on a collapsed selection with no modifier keys held. It removes a whole EmojiSpan
     * when a backspace finds the cursor at the span's end, a forward delete finds it at the
     * span's start, or the cursor is strictly inside the span. Returns true only when text was
     * deleted, so the caller can consume the key.
     */
    public static boolean deleteSpanAtCursor(Editable text, KeyEvent event, boolean isBackspace) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) return false;

        final int selectionStart = Selection.getSelectionStart(text);
        final int selectionEnd   = Selection.getSelectionEnd(text);
        // A position of -1 means the text has no selection; a non-collapsed range is left to the
        // default key handling.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }

        final EmojiSpan[] spans = text.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }

        // Only the first matching span is deleted. For a span covering 3..5: a backspace at 5
        // deletes 3..5, a cursor at 4 deletes it in either direction, and a backspace at 3 does
        // not match.
        for (final EmojiSpan span : spans) {
            final int spanStart = text.getSpanStart(span);
            final int spanEnd = text.getSpanEnd(span);

            if ((isBackspace && spanEnd == selectionStart)
                    || (!isBackspace && spanStart == selectionStart)
                    || ((selectionStart > spanStart) && (selectionStart < spanEnd))) {
                text.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    @Override
    public final Uri getLocation() {
        return (Uri) cache;
    }

    /**
     * Returns the empty string for a missing key and for any non-string value, such as a number or
     * JSON null; numbers are not converted to text.
     */
    public static String optString(JSONObject json, String key) {
        final Object opt = json.opt(key);
        return opt instanceof String ? (String) opt : "";
    }

    /**
     * Takes every metadata key whose string value equals the androidx_startup resource string,
     * loads it as a class, and keeps it only if it implements Initializer. It then initializes
     * each kept class with one shared in-progress set. Nothing happens when metadata is null. A
     * key naming a missing class aborts with InitializationException. Kept classes accumulate in
     * resource across calls, and those already created are returned from cache rather than
     * rebuilt.
     */
    public synchronized void discoverInitializers(Bundle metadata) {
        final String startupKey = ((Context) context).getString(R.string.androidx_startup);

        if (metadata != null) {
            try {
                final HashSet initializing = new HashSet();
                for (String key : metadata.keySet()) {
                    final String value = metadata.getString(key, null);
                    if (startupKey.equals(value)) {
                        final Class clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            ((HashSet) resource).add(clazz);
                        }
                    }
                }
                Iterator iterator = ((HashSet) resource).iterator();
                while (iterator.hasNext()) {
                    Class component = (Class) iterator.next();
                    initialize(component, initializing);
                }
            } catch (ClassNotFoundException cause) {
                throw new InitializationException(cause);
            }
        }
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) resource;
    }

    /**
     * Works depth-first: the class is marked in initializing, its dependencies are created first,
     * and then its own create result is stored in cache and returned. A cycle shows up as a class
     * that is still marked. Example: A depends on B and B depends on A. Initializing A marks A,
     * then B marks B, then B finds A marked and throws IllegalStateException. Because that throw
     * happens inside A's try, it surfaces wrapped in InitializationException.
     */
    public synchronized Object initialize(Class component, HashSet initializing) {
        boolean tracing = NullChecks.isTraceEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }

            if (initializing.contains(component)) {
                throw new IllegalStateException(
                        "Cannot initialize " + component.getName() + ". Cycle detected.");
            } else {

                HashMap initialized = (HashMap) cache;
                if (!initialized.containsKey(component)) {
                    initializing.add(component);

                    try {
                        Initializer initializer =
                                (Initializer) component.getDeclaredConstructor().newInstance();
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator iterator = dependencies.iterator();

                            while (iterator.hasNext()) {
                                Class dependency = (Class) iterator.next();
                                // Dependencies already in cache are skipped. Others recurse with
                                // the same in-progress set, so a cycle of any depth is caught.
                                if (!initialized.containsKey(dependency)) {
                                    initialize(dependency, initializing);
                                }
                            }
                        }

                        Object result = initializer.create((Context) context);
                        // The mark is cleared only after create succeeds; on failure the class
                        // stays marked in the caller's set.
                        initializing.remove(component);
                        initialized.put(component, result);
                        return result;
                    } catch (Throwable cause) {
                        throw new InitializationException(cause);
                    }
                } else {
                    return initialized.get(component);
                }
            }
        } finally {
            Trace.endSection();
        }

    }

    /**
     * Uses double-checked locking so that only the first calls take the lock. It stores the
     * application context rather than the caller's, so the long-lived instance holds no
     * shorter-lived context.
     */
    public static WebAssetLoader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (INSTANCE_LOCK) {
                if (sInstance == null) {
                    final WebAssetLoader instance = new WebAssetLoader();
                    instance.context = context.getApplicationContext();
                    instance.resource = new HashSet();
                    instance.cache = new HashMap();
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    public WebAssetLoader() {
    }

    /**
     * Matches the lowercased path against an ordered list of suffixes, using Locale.US so that
     * "TILE.PBF" still maps to application/x-protobuf. Only the final suffix counts, so "a.min.js"
     * gives text/javascript. Unknown extensions and .pmtiles fall back to
     * application/octet-stream.
     */
    public static String getMimeType(String path) {
        String lower = path.toLowerCase(Locale.US);
        if (lower.endsWith(".pmtiles")) {
            return "application/octet-stream";
        }
        if (lower.endsWith(".pbf")) return "application/x-protobuf";
        if (lower.endsWith(".js")) return "text/javascript";
        if (lower.endsWith(".css")) return "text/css";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".webmanifest")) return "application/manifest+json";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".svg")) return "image/svg+xml";
        if (lower.endsWith(".webm")) return "video/webm";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".woff2")) return "font/woff2";
        if (lower.endsWith(".ico")) return "image/x-icon";
        if (lower.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    /**
     * Opens the asset at "web" plus path, so "/index.html" opens "web/index.html" while
     * "index.html" would open "webindex.html". It returns null when openFd throws, so callers fall
     * back to streaming.
     */
    public AssetFileDescriptor openAssetFd(String path) {
        try {
            AssetFileDescriptor afd = ((AssetManager) resource).openFd("web".concat(path));
            // A negative length marks the size as unknown; that descriptor is closed and treated
            // the same as no descriptor.
            if (afd.getLength() >= 0L) return afd;
            afd.close();
        } catch (IOException ignored) {
        }
        return null;
    }

    public WebAssetLoader(Context context, TypedArray array) {
        this.context = context;
        this.cache = array;
    }

    /**
     * Resolves attrs against attrsArray with the given default style attribute and no default
     * style resource (0). The caller must call recycleArray when done.
     */
    public static WebAssetLoader obtain(final Context context, final AttributeSet attrs,
                                        final int[] attrsArray, final int defStyleAttr) {
        return new WebAssetLoader(context, context.obtainStyledAttributes(attrs, attrsArray, defStyleAttr, 0));
    }

    /**
     * Prefers ResourceHelper for an attribute that references a resource id. It falls back to the
     * TypedArray's own value when the attribute is unset, holds no reference, or the helper
     * returns null. For an unset attribute that fallback returns null.
     */
    public ColorStateList resolveColorStateList(final int index) {
        final TypedArray typedArray = (TypedArray) cache;
        if (typedArray.hasValue(index)) {
            final int id = typedArray.getResourceId(index, Resources.ID_NULL);
            if (id != Resources.ID_NULL) {
                final ColorStateList colors = ResourceHelper.getColorStateList((Context) context, id);
                if (colors != null) {
                    return colors;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Unlike resolveColorStateList, the helper's result is returned as is, even when it is null.
     */
    public Drawable resolveDrawable(final int index) {
        final TypedArray typedArray = (TypedArray) cache;
        if (typedArray.hasValue(index)) {
            final int id = typedArray.getResourceId(index, Resources.ID_NULL);
            if (id != Resources.ID_NULL) {
                return ResourceHelper.getDrawable((Context) context, id);
            }
        }
        return typedArray.getDrawable(index);
    }

    public void recycleArray() {
        ((TypedArray) cache).recycle();
    }

    /**
     * Returns null for unset attributes and for inline values; only a nonzero resource reference
     * is loaded, through the shared DrawableManager while its lock is held.
     */
    public Drawable loadDrawable(int index) {
        if (((TypedArray) cache).hasValue(index)) {
            int id = ((TypedArray) cache).getResourceId(index, 0);
            if (id != 0) {
                DrawableManager drawableManager = DrawableManager.get();
                Context context = (Context) this.context;
                Drawable drawable;
                synchronized (drawableManager) {
                    drawable = drawableManager.getDrawable(context, id, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * When the attribute holds no resource reference, this returns null without calling
     * fontCallback.
     */
    public Typeface loadFont(int index, int style, FontCallback fontCallback) {
        int id = ((TypedArray) cache).getResourceId(index, Resources.ID_NULL);
        return (id == Resources.ID_NULL ? null : loadFontResource(style, fontCallback, id));
    }

    /**
     * Resolves the font resource's file path into a reused TypedValue, then takes the typeface
     * from the shared cache or loads it. Success is posted to the main looper as TaggedRunnable
     * tag 3, and failure is reported directly on the calling thread. A restricted context returns
     * null without any callback. A resource with no string value throws NotFoundException.
     */
    private Typeface loadFontResource(int style, FontCallback fontCallback, int id) {
        // Created lazily and reused, so this path needs resource to be null or a TypedValue.
        if (resource == null) {
           resource = new TypedValue();
        }
        TypedValue value = (TypedValue) resource;
        Context context = (Context) this.context;
        if (context.isRestricted()) {
            return null;
        }

        Resources resources = context.getResources();
        resources.getValue(id, value, true);
        CharSequence file = value.string;
        if (file == null) {
            throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(id) + "\" ("
                    + Integer.toHexString(id) + ") is not a Font: " + value);
        }
        String key = file.toString();
        // Only resources whose file path is under "res/" are loaded; any other path reports
        // failure and returns null.
        if (!key.startsWith("res/")) {
            fontCallback.onFontRetrievalFailed();
            return null;
        }
        int assetCookie = value.assetCookie;
        TypefaceLruCache typefaceCache = TypefaceLoader.typefaceCache;
        // The key combines resources, id, path, asset cookie and style, so the same file in
        // another style is cached separately.
        Typeface typeface = typefaceCache.get(TypefaceLoader.cacheKey(resources, id, key, assetCookie, style));
        if (typeface != null) {
            new Handler(Looper.getMainLooper()).post(new TaggedRunnable(fontCallback, 3, typeface));
            return typeface;
        }
        try {
            // An .xml resource is parsed as a font family, and createFromFamily receives the
            // callback for that path.
            if (key.toLowerCase().endsWith(".xml")) {
                XmlResourceParser parser = resources.getXml(id);
                FontFamilyEntry family =
                        NullChecks.parseFontFamily(parser, resources);
                if (family == null) {
                    fontCallback.onFontRetrievalFailed();
                    return null;
                }
                typeface = TypefaceLoader.createFromFamily(context, family, resources, id, key,
                        assetCookie, style, fontCallback);
            } else {
                // A single font file is cached only when it loads, so a failed load is retried on
                // the next call.
                typeface = TypefaceLoader.loaderImpl.createFromFontFile(context, resources, id, key, style);
                if (typeface != null) {
                    typefaceCache.put(TypefaceLoader.cacheKey(resources, id, key, assetCookie, style), typeface);
                }
                if (typeface != null) {
                    new Handler(Looper.getMainLooper()).post(new TaggedRunnable(fontCallback, 3, typeface));
                } else {
                    fontCallback.onFontRetrievalFailed();
                }
            }
            return typeface;
        } catch (XmlPullParserException | IOException e) {
            fontCallback.onFontRetrievalFailed();
        }
        return null;
    }

    /**
     * Stores a three-state answer in the low two bits of glyphFlags (0 unknown, 1 no glyph, 2 has
     * glyph) and keeps bit 4. Only the first call for an entry measures with the GlyphChecker's
     * paint. Example: flags 4 with a drawable glyph become (4 & 4) | 2 = 6, and later calls return
     * (6 & 3) == 2, which is true.
     */
    public boolean hasEmojiGlyph(CharSequence sequence, int start, int end, EmojiEntry emoji) {
        if ((emoji.glyphFlags & 3) == 0) {
            boolean hasGlyph;
            final GlyphChecker glyphChecker = (GlyphChecker) context;
            ThreadLocal<StringBuilder> stringBuilderThreadLocal = GlyphChecker.builderCache;
            // The builder is kept per thread and cleared before each use, so checks on different
            // threads never share one.
            if (stringBuilderThreadLocal.get() == null) {
                stringBuilderThreadLocal.set(new StringBuilder());
            }
            final StringBuilder stringBuilder = stringBuilderThreadLocal.get();
            stringBuilder.setLength(0);
            for (int index = start; index < end; index++) {
                stringBuilder.append(sequence.charAt(index));
            }
            final TextPaint textPaint = glyphChecker.textPaint;
            final String text = stringBuilder.toString();
            hasGlyph = GlyphSupport.hasGlyph(textPaint, text);
            emoji.glyphFlags = (emoji.glyphFlags & 4) | (hasGlyph ? 2 : 1);
        }
        return (emoji.glyphFlags & 3) == 2;
    }

    /**
     * Walks the text through the code-point trie from the metadata repo in resource. Each match is
     * reported to processor until maxEmojiCount matches are counted or handleEmoji returns false,
     * and the method returns processor.getResult(). When skipSearch is false, a sequence the font
     * already draws is skipped. The first code point is read before any bounds check, so start
     * must index a real character even when it equals end.
     */
    public Object segmentEmoji(CharSequence sequence, int start, int end, int maxEmojiCount,
                        boolean skipSearch, EmojiProcessCallback processor) {
        final ProcessorStateMachine state =
                new ProcessorStateMachine(((EmojiMetadataRepo) resource).rootNode);
        int cp = Character.codePointAt(sequence, start);

        int matchCount = 0;
        boolean continueProcessing = true;
        int i = start;

        outer:
        while (true) {
            final int matchStart = i;

            while (i < end && matchCount < maxEmojiCount && continueProcessing) {
                final SparseArray<EmojiNode> children = state.currentNode.children;
                final EmojiNode next = (children == null) ? null : children.get(cp);

                // 1: no match, restart after the first code point; 2: keep matching; 3: emit the match
                final int action;

                // Outside a match, a code point with a child in the trie opens a match at depth 1;
                // otherwise the scan moves on.
                if (state.mode != 2) {
                    if (next == null) {
                        action = 1;
                        state.reset();
                    } else {
                        action = 2;
                        state.mode = 2;
                        state.currentNode = next;
                        state.currentDepth = 1;
                    }
                } else if (next != null) {
                    action = 2;
                    state.currentNode = next;
                    state.currentDepth++;
                } else if (cp == 0xFE0E) {
                    action = 1;
                    state.reset();
                } else if (cp == 0xFE0F) {
                    action = 2;
                } else if (state.currentNode.entry != null) {
                    if (state.currentDepth == 1) {
                        if (state.allowsSingleCodepoint()) {
                            action = 3;
                            state.flushNode = state.currentNode;
                            state.reset();
                        } else {
                            action = 1;
                            state.reset();
                        }
                    } else {
                        action = 3;
                        state.flushNode = state.currentNode;
                        state.reset();
                    }
                } else {
                    action = 1;
                    state.reset();
                }

                state.lastCodepoint = cp;

                // Restarts one code point after matchStart rather than at i, so overlapping starts
                // are rescanned. Example: with a trie path A-B-C, the text A B D fails at D and
                // resumes at B.
                if (action == 1) {
                    i =
                            matchStart
                                    + Character.charCount(
                                    Character.codePointAt(sequence, matchStart));
                    if (i < end) {
                        cp = Character.codePointAt(sequence, i);
                    }
                    continue outer;
                }

                if (action == 2) {
                    i += Character.charCount(cp);
                    if (i < end) {
                        cp = Character.codePointAt(sequence, i);
                    }
                    continue;
                }

                // i is the exclusive end and still points at the code point that closed the match,
                // so the next outer pass starts there. A match the font already draws is skipped
                // and does not count toward maxEmojiCount.
                if (action == 3) {
                    if (!skipSearch && hasEmojiGlyph(sequence, matchStart, i, state.flushNode.entry)) {
                        continue outer;
                    }

                    continueProcessing =
                            processor.handleEmoji(
                                    sequence, matchStart, i, state.flushNode.entry);
                    matchCount++;
                    continue outer;
                }
            }

            // Emits a match still open when the loop stops, under the same depth, count,
            // continuation and glyph rules as the in-loop emit. Its handleEmoji result is not
            // needed because processing ends here.
            if (state.mode == 2
                    && state.currentNode.entry != null
                    && (state.currentDepth > 1 || state.allowsSingleCodepoint())
                    && matchCount < maxEmojiCount
                    && continueProcessing
                    && (skipSearch
                    || !hasEmojiGlyph(sequence, matchStart, i, state.currentNode.entry))) {

                processor.handleEmoji(
                        sequence, matchStart, i, state.currentNode.entry);
            }

            return processor.getResult();
        }
    }

    /**
     * Serves the whole asset as 200 OK. Content-Length is set only when a descriptor supplies the
     * size; otherwise the asset is streamed with no length. Throws IOException when the asset
     * cannot be opened at all.
     */
    public WebResourceResponse buildOkResponse(String assetPath) throws IOException {
        HashMap headers = createDefaultHeaders();
        AssetFileDescriptor afd = openAssetFd(assetPath);
        InputStream input;
        if (afd != null) {
            headers.put("Content-Length", String.valueOf(afd.getLength()));
            input = afd.createInputStream();
        } else {
            input = ((AssetManager) resource).open("web".concat(assetPath), AssetManager.ACCESS_STREAMING);
        }
        WebResourceResponse response =
                new WebResourceResponse(getMimeType(assetPath), null, input);
        response.setStatusCodeAndReasonPhrase(200, "OK");
        response.setResponseHeaders(headers);
        return response;
    }

    /**
     * Answers a Range request with a 206 slice, or with 416 when the range is malformed or
     * unsatisfiable. Assets without a usable descriptor are read fully once, kept as bytes per
     * path, and sliced. Other assets are read by skipping to the start within the descriptor's
     * stream and bounding the length.
     */
    public WebResourceResponse loadWebAsset(String assetPath, String rangeValue) throws IOException {
        AssetFileDescriptor afd = openAssetFd(assetPath);
        if (afd == null) {
            byte[] whole;
            // Holding the instance lock means concurrent requests for the same uncached path read
            // it only once. Entries are never evicted, so each such asset stays in memory for the
            // life of the instance.
            synchronized (this) {
                whole = (byte[]) ((HashMap) cache).get(assetPath);
                if (whole == null) {
                    try (InputStream full = ((AssetManager) resource).open("web".concat(assetPath), AssetManager.ACCESS_STREAMING)) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[16 * 1024];
                        int read;
                        while ((read = full.read(chunk)) != -1) {
                            buffer.write(chunk, 0, read);
                        }
                        whole = buffer.toByteArray();
                    }
                    ((HashMap) cache).put(assetPath, whole);
                }
            }
            long[] resolved = parseRange(rangeValue, whole.length);
            if (resolved == null) {
                return unsatisfiableResponse(assetPath, whole.length);
            }
            // The values fit in an int because the range lies inside a byte array. Example:
            // bytes=10-19 on 100 bytes copies 10 bytes from offset 10.
            int start = Math.toIntExact(resolved[0]);
            int length = Math.toIntExact(resolved[1] - resolved[0] + 1L);
            byte[] slice = new byte[length];
            System.arraycopy(whole, start, slice, 0, length);
            return partialResponse(assetPath, resolved, whole.length,
                    new ByteArrayInputStream(slice));
        }
        long total = afd.getLength();
        long[] resolved = parseRange(rangeValue, total);
        if (resolved == null) {
            afd.close();
            return unsatisfiableResponse(assetPath, total);
        }
        FileInputStream skipping = null;
        try {
            skipping = afd.createInputStream();
            // skip may return 0 before the end, so one byte is then read, either to make progress
            // or to detect the end of the asset, which raises IOException instead of sending a
            // short body.
            for (long remaining = resolved[0]; remaining > 0; ) {
                long skipped = skipping.skip(remaining);
                if (skipped <= 0) {
                    if (skipping.read() == -1) {
                        throw new IOException("Asset ended before the range start");
                    }
                    skipped = 1;
                }
                remaining -= skipped;
            }
            long count = resolved[1] - resolved[0] + 1;
            // BoundedInputStream stops the body after count bytes, so the response ends at the
            // range end; on success both streams stay open for the response to consume.
            return partialResponse(assetPath, resolved, total, new BoundedInputStream(skipping, count));
        } catch (IOException e) {
            if (skipping != null) {
                skipping.close();
            }
            afd.close();
            throw e;
        }
    }

    /**
     * Parses a single "bytes=start-end" value against total and returns the inclusive pair {start,
     * end}, or null. Examples with total 100: bytes=10-19 gives {10,19}, bytes=90- gives {90,99},
     * bytes=-30 gives {70,99}, bytes=-500 gives {0,99}, and bytes=50-500 is clamped to {50,99}.
     * The values bytes=100-, bytes=20-10 and multi-range "bytes=0-4,8-9" (three parts) all give
     * null. With total 0 every range gives null, because the end becomes -1. header must not be
     * null.
     */
    public static long[] parseRange(String header, long total) {
        String spec = header.trim().toLowerCase(Locale.US);
        if (!spec.startsWith("bytes=")) return null;
        String[] parts = spec.substring(6).split("-", -1);
        if (parts.length != 2) return null;
        try {
            long start;
            long end;
            if (parts[0].isEmpty()) {
                if (parts[1].isEmpty()) return null;
                long suffix = Long.parseLong(parts[1]);
                start = Math.max(0, total - suffix);
                end = total - 1;
            } else {
                start = Long.parseLong(parts[0]);
                end = parts[1].isEmpty() ? total - 1 : Math.min(Long.parseLong(parts[1]), total - 1);
            }
            if (start > end || start >= total) return null;
            return new long[] { start, end };
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * range must be the inclusive pair from parseRange. Example: {70,99} of 100 gives "bytes
     * 70-99/100" and Content-Length 30.
     */
    public static WebResourceResponse partialResponse(String assetPath, long[] range,
                                                       long total, InputStream body) {
        HashMap headers = createDefaultHeaders();
        headers.put("Content-Range", "bytes " + range[0] + "-" + range[1] + "/" + total);
        headers.put("Content-Length", String.valueOf(range[1] - range[0] + 1));
        WebResourceResponse response =
                new WebResourceResponse(getMimeType(assetPath), null, body);
        response.setStatusCodeAndReasonPhrase(206, "Partial Content");
        response.setResponseHeaders(headers);
        return response;
    }

    public static WebResourceResponse unsatisfiableResponse(String assetPath, long total) {
        HashMap headers = createDefaultHeaders();
        headers.put("Content-Range", "bytes */" + total);
        WebResourceResponse response =
                new WebResourceResponse(getMimeType(assetPath), null,
                        new ByteArrayInputStream(new byte[0]));
        response.setStatusCodeAndReasonPhrase(416, "Range Not Satisfiable");
        response.setResponseHeaders(headers);
        return response;
    }
}
