/*
 * Robolectric tests for small helpers that each stand alone. They cover an animation set that
 * applies a shared delay, interpolator and listener to its view animators, saved-state parcelables
 * and their creators, and a fragment without a view. They also cover ServiceIdentity equality,
 * copying locales into a Configuration, EdgeEffect fallbacks, mime types on an EditorInfo,
 * registration of lifecycle callbacks and a JSON string lookup. Each test builds its own objects,
 * so no state passes between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcel;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EdgeEffect;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

  /**
   * Counts update callbacks, so the test can tell whether any animation frames ran after a cancel.
   */
  static class CountingListener implements ValueAnimator.AnimatorUpdateListener {
    int updates;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      updates++;
    }
  }

  @Test
  public void animationSetStartsWithSharedSettingsAndCancels() {
    Application app = RuntimeEnvironment.getApplication();
    View first = new View(app);
    View second = new View(app);
    ViewAnimationSet set = new ViewAnimationSet();
    set.animators.add(new ViewAnimator(first));
    set.animators.add(new ViewAnimator(second));
    // Delay and interpolator are set on the set, not on the views; after start() each view's
    // animator reports them, as the two checks below show.
    set.delay = 40L;
    set.interpolator = new LinearInterpolator();
    CountingListener listener = new CountingListener();
    set.listener = listener;
    first.animate().alpha(0f).setDuration(100L);
    second.animate().alpha(0f).setDuration(100L);

    set.start();
    assertTrue(set.started);
    assertEquals(40L, first.animate().getStartDelay());
    assertSame(set.interpolator, second.animate().getInterpolator());
    // Idling 500 ms covers the 40 ms delay plus the 100 ms duration, so the fade to alpha 0
    // finishes and updates reach the listener.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    int updates = listener.updates;
    assertTrue(updates > 0);
    assertEquals(0f, first.getAlpha(), 0f);

    // After cancel, a new alpha target of 1 followed by a start and an immediate cancel must add
    // no updates. Alpha stays 0 because the cancelled run never drew a frame.
    set.cancel();
    assertFalse(set.started);
    first.animate().alpha(1f);
    set.start();
    set.cancel();
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertEquals(updates, listener.updates);
    assertEquals(0f, first.getAlpha(), 0f);
  }

  @Test
  public void savedStatesComeBackThroughTheirCreators() {
    Parcel parcel = Parcel.obtain();
    // The three states are read back in the order they were written, because a Parcel is read
    // sequentially from position 0.
    parcel.writeParcelable(AbsSavedState.EMPTY_STATE, 0);
    Bundle superState = new Bundle();
    superState.putString("key", "value");
    parcel.writeParcelable(new SavedState(superState), 0);
    parcel.writeParcelable(new AbsSavedState(superState), 0);
    parcel.setDataPosition(0);
    ClassLoader loader = getClass().getClassLoader();

    // EMPTY_STATE comes back as the very same instance, not as a new equal object.
    assertSame(AbsSavedState.EMPTY_STATE, parcel.readParcelable(loader));
    SavedState restored = parcel.readParcelable(loader);
    assertEquals("value", ((Bundle) restored.superState).getString("key"));
    // The AbsSavedState written with a non-null super state fails when read, with this message.
    try {
      parcel.readParcelable(loader);
      fail();
    } catch (IllegalStateException expected) {
      assertEquals("superState must be null", expected.getMessage());
    }
    parcel.recycle();
  }

  @Test
  public void noViewFragmentHasNoView() {
    WrappedRequest request = new WrappedRequest();
    NoViewFragment fragment = new NoViewFragment(request);
    try {
      // getView throws for this fragment, and the message names the wrapped request through its
      // string form.
      fragment.getView(1);
      fail();
    } catch (IllegalStateException expected) {
      assertEquals("Fragment " + request + " does not have a view", expected.getMessage());
    }
    assertFalse(fragment.isVisibleToUser());
  }

  @Test
  public void serviceIdentityEqualityAndEmptyName() {
    ServiceIdentity identity = new ServiceIdentity("app.package", true);
    // Equality and hashCode depend on both the name and the flag, while toString gives only the
    // name.
    assertEquals(identity, new ServiceIdentity("app.package", true));
    assertEquals(identity.hashCode(), new ServiceIdentity("app.package", true).hashCode());
    assertNotEquals(identity, new ServiceIdentity("app.package", false));
    assertNotEquals(identity, new ServiceIdentity("other.package", true));
    assertEquals("app.package", identity.toString());
    try {
      // An empty name is rejected in the constructor.
      new ServiceIdentity("", true);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("Given String is empty or null", expected.getMessage());
    }
  }

  @Test
  public void configurationLocalesRoundTrip() {
    Configuration configuration = new Configuration();
    LocaleList locales = new LocaleList(new Locale("fa", "IR"), Locale.US);
    // The LocaleList goes in wrapped in LocaleListHolder and comes back as an equal LocaleList.
    // With fa-IR first, the equality check also checks order.
    ConfigurationLocales.setLocales(configuration, new LocaleListHolder(locales));
    assertEquals(locales, ConfigurationLocales.getLocales(configuration));
  }

  @Test
  public void edgeEffectIsCreatedAndPulledWithFallbacks() {
    // Robolectric's EdgeEffect has no edge behaviour, so a pull consumes nothing.
    EdgeEffect edge = EdgeEffectCompat.newEdgeEffect(RuntimeEnvironment.getApplication(), null);
    assertEquals(0f, EdgeEffectCompat.pullEdge(edge, 0.25f, 0.5f), 0f);
    assertEquals(0f, EdgeEffectCompat.getEdgeDistance(edge), 0f);

    // The failing EdgeEffect throws from getDistance and onPullDistance, so the helpers must fall
    // back. The distance reads as 0, and the pull goes to onPull with the same delta, 0.25, and
    // reports 0 consumed.
    final float[] pulled = {0f};
    EdgeEffect failing = new EdgeEffect(RuntimeEnvironment.getApplication()) {
      @Override public float getDistance() { throw new UnsupportedOperationException(); }
      @Override public float onPullDistance(float delta, float displacement) { throw new UnsupportedOperationException(); }
      @Override public void onPull(float delta, float displacement) { pulled[0] = delta; }
    };
    assertEquals(0f, EdgeEffectCompat.getEdgeDistance(failing), 0f);
    assertEquals(0f, EdgeEffectCompat.pullEdge(failing, 0.25f, 0.5f), 0f);
    assertEquals(0.25f, pulled[0], 0f);
  }

  @Test
  public void editorInfoKeepsTheGivenMimeTypes() {
    EditorInfo editorInfo = new EditorInfo();
    String[] types = {"image/png", "image/gif"};
    EditorInfoMimeTypes.setContentMimeTypes(editorInfo, types);
    // The array is stored by reference, so the same instance is read back.
    assertSame(types, editorInfo.contentMimeTypes);
  }

  @Test
  public void lifecycleCallbacksAreRegisteredAndNullChecked() {
    // The activity is taken before create, so the callback is already registered when
    // onActivityCreated fires; one creation gives a count of 1.
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
    Activity activity = controller.get();
    final int[] createdCount = {0};
    Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity a, Bundle state) { createdCount[0]++; }
      @Override public void onActivityStarted(Activity a) {}
      @Override public void onActivityResumed(Activity a) {}
      @Override public void onActivityPaused(Activity a) {}
      @Override public void onActivityStopped(Activity a) {}
      @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
      @Override public void onActivityDestroyed(Activity a) {}
    };
    ActivityLifecycleUtils.registerLifecycleCallbacks(activity, callback);
    controller.create();
    assertEquals(1, createdCount[0]);

    // Null arguments throw NullPointerException, with a message that names the null parameter.
    try {
      ActivityLifecycleUtils.registerLifecycleCallbacks(activity, null);
      fail();
    } catch (NullPointerException expected) {
      assertTrue(expected.getMessage().contains("callback"));
    }
    try {
      ActivityLifecycleUtils.registerLifecycleCallbacks(null, callback);
      fail();
    } catch (NullPointerException expected) {
      assertTrue(expected.getMessage().contains("activity"));
    }
  }

  @Test
  public void optStringGivesStringsOnly() throws Exception {
    JSONObject json = new JSONObject("{\"type\":\"otp\",\"n\":5}");
    // A string value comes back as it is, while a number or a missing key both give the empty
    // string.
    assertEquals("otp", WebAssetLoader.optString(json, "type"));
    assertEquals("", WebAssetLoader.optString(json, "n"));
    assertEquals("", WebAssetLoader.optString(json, "missing"));
  }
}
