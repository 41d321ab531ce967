/*
 * Tests the emoji code of WebAssetLoader under Robolectric, using hand-built FlatBuffers metadata.
 * It covers how segmentEmoji matches and stops, how hasEmojiGlyph caches the paint's answer, and
 * how deleteSpanAtCursor removes a whole EmojiSpan.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.KeyEvent;
import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
  static final String GRIN = "\uD83D\uDE00";

  // GRIN shows as emoji by default, the heart only after U+FE0F, the coder is a ZWJ sequence.
  EmojiEntry grin = entry(true, 0x1F600);
  EmojiEntry heart = entry(false, 0x2764);
  EmojiEntry coder = entry(false, 0x1F468, 0x200D, 0x1F4BB);

  static EmojiEntry entry(boolean emojiByDefault, int... codepoints) {
    FlatBufferBuilder builder = new FlatBufferBuilder();
    // Three field slots; field 1 is the boolean that ProcessorStateMachine reads through vtable
    // offset 6.
    builder.startTable(3);
    if (emojiByDefault) {
      // true differs from the default false, so the builder writes the field; when emojiByDefault
      // is false no field is written and offset(6) gives 0.
      builder.addBoolean(1, true, false);
      builder.addShort(2, (short) 24, (short) 0);
    }
    builder.finish(builder.endTable());
    ByteBuffer buffer = builder.dataBuffer();
    // A finished buffer starts with an offset to the root table, counted from that spot.
    int table = buffer.position() + buffer.getInt(buffer.position());
    return new EmojiEntry(codepoints, new EmojiMetadataTable(buffer, table));
  }

  static class Paint extends TextPaint {
    boolean answer;
    List<String> asked = new ArrayList<>();

    @Override
    public boolean hasGlyph(String text) {
      asked.add(text);
      return answer;
    }
  }

  static class Recorder implements EmojiProcessCallback {
    List<Object> matches = new ArrayList<>();
    int stopAfter = 100;

    public boolean handleEmoji(CharSequence text, int start, int end, EmojiEntry entry) {
      matches.add(start + "-" + end);
      matches.add(entry);
      // Keeps going while fewer than stopAfter matches are stored; with stopAfter 1, the first
      // match returns false.
      return matches.size() / 2 < stopAfter;
    }

    public Object getResult() {
      return matches;
    }
  }

  WebAssetLoader loader(Paint paint) {
    WebAssetLoader loader = new WebAssetLoader();
    GlyphChecker checker = new GlyphChecker();
    checker.textPaint = paint;
    loader.context = checker;
    // All three entries go into one trie, so the test text is matched against all of them.
    loader.resource = new EmojiMetadataRepo(new EmojiEntry[] {grin, heart, coder});
    return loader;
  }

  @Test
  public void segmentEmojiReportsEachMatchUntilStopped() {
    WebAssetLoader loader = loader(new Paint());
    // A lone heart is plain text; the stray U+FE0F after it joins no emoji.
    String text = GRIN + "a\u2764\uFE0Fb\u2764c\uFE0F\uD83D\uDC68\u200D\uD83D\uDCBB";
    int end = text.length();
    // Indexes: GRIN 0-2, a at 2, heart at 3, U+FE0F at 4, b at 5, heart at 6, c at 7, U+FE0F at 8,
    // then the three-code-point sequence from 9 to 14. The U+FE0F at 4 is included in the heart's
    // match.
    assertEquals(List.of("0-2", grin, "3-5", heart, "9-14", coder),
        loader.segmentEmoji(text, 0, end, 10, false, new Recorder()));
    Recorder stopping = new Recorder();
    stopping.stopAfter = 1;
    assertEquals(List.of("0-2", grin), loader.segmentEmoji(text, 0, end, 10, true, stopping));
    // With 2 in place of 10, only the first two matches are reported.
    assertEquals(List.of("0-2", grin, "3-5", heart),
        loader.segmentEmoji(text, 0, end, 2, true, new Recorder()));
  }

  @Test
  public void hasEmojiGlyphCachesThePaintsAnswer() {
    Paint paint = new Paint();
    paint.answer = true;
    WebAssetLoader loader = loader(paint);
    // With glyphFlags 4, segmentEmoji reports no match and doesn't ask the paint, so the only
    // question recorded below comes from hasEmojiGlyph.
    grin.glyphFlags = 4;
    assertEquals(List.of(), loader.segmentEmoji(GRIN + "a", 0, 3, 10, false, new Recorder()));
    assertTrue(loader.hasEmojiGlyph(GRIN, 0, 2, grin));
    // The call stores the paint's answer in the entry's flags, turning 4 into 6, after asking the
    // paint exactly once.
    assertEquals(6, grin.glyphFlags);
    assertEquals(List.of(GRIN), paint.asked);
  }

  @Test
  public void deleteSpanAtCursorRemovesTheWholeEmoji() {
    KeyEvent plain = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
    KeyEvent shifted = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
        KeyEvent.META_SHIFT_ON);
    // The text is a, GRIN, b with the span on 1-3. Backspace right after the span, forward delete
    // right before it, or either key inside it deletes both chars of the span and returns true.
    assertEquals("true ab", delete(3, 3, plain, true));
    assertEquals("true ab", delete(1, 1, plain, false));
    assertEquals("true ab", delete(2, 2, plain, true));
    assertEquals("true ab", delete(2, 2, plain, false));
    // Backspace before the span, forward delete after it, a non-empty selection, or a held shift
    // each leave the text as it was and return false.
    assertEquals("false a" + GRIN + "b", delete(1, 1, plain, true));
    assertEquals("false a" + GRIN + "b", delete(3, 3, plain, false));
    assertEquals("false a" + GRIN + "b", delete(1, 3, plain, true));
    assertEquals("false a" + GRIN + "b", delete(3, 3, shifted, true));
  }

  static String delete(int selectionStart, int selectionEnd, KeyEvent event, boolean isBackspace) {
    Editable text = new SpannableStringBuilder("a" + GRIN + "b");
    text.setSpan(new EmojiSpan(), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    Selection.setSelection(text, selectionStart, selectionEnd);
    return WebAssetLoader.deleteSpanAtCursor(text, event, isBackspace) + " " + text;
  }
}
