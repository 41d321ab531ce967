/*
 * Tests the startup-initializer logic on the WebAssetLoader singleton. Initializers named in a
 * metadata Bundle are created with their dependencies first, each exactly once, and their results
 * are cached. Base records every create in the shared created list. Its subclasses change only
 * their dependencies, forming a chain, a diamond and a cycle, and Slow blocks inside create so the
 * test can run two threads against it. setUp clears the singleton and the list, so no test sees
 * another test's results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupInitializersTest {

  /**
   * Shared by every initializer and every test, which is why setUp clears it; the order of entries
   * shows the order in which initializers ran.
   */
  static final List<String> created = new ArrayList<>();

  public static class Base implements Initializer {
    @Override
    public Object create(Context context) {
      created.add(getClass().getSimpleName());
      return getClass().getSimpleName();
    }

    @Override
    public List dependencies() {
      return Collections.emptyList();
    }
  }

  public static class Leaf extends Base {
  }

  public static class Left extends Base {
    @Override
    public List dependencies() {
      return Collections.singletonList(Leaf.class);
    }
  }

  public static class Top extends Base {
    @Override
    public List dependencies() {
      return Arrays.asList(Left.class, Leaf.class);
    }
  }

  public static class CycleA extends Base {
    @Override
    public List dependencies() {
      return Collections.singletonList(CycleB.class);
    }
  }

  public static class CycleB extends Base {
    @Override
    public List dependencies() {
      return Collections.singletonList(CycleA.class);
    }
  }

  /**
   * entered counts down once Slow is inside create, and release lets it return. Both latches start
   * at 1 and are never reset, so each works only once.
   */
  static final CountDownLatch entered = new CountDownLatch(1);
  static final CountDownLatch release = new CountDownLatch(1);

  public static class Slow extends Base {
    @Override
    public Object create(Context context) {
      super.create(context);
      entered.countDown();
      try {
        // Waits at most 5 seconds, so a run that never releases the latch does not hang.
        release.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      return "Slow";
    }
  }

  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    WebAssetLoader.sInstance = null;
    created.clear();
  }

  @Test
  public void discoversAndRunsDependenciesFirstOnce() {
    Bundle metadata = new Bundle();
    // Only entries whose value is androidx.startup are picked up. CycleA, with another value, is
    // ignored, since discovering it would fail on the cycle. String is not an Initializer and is
    // passed over without error.
    metadata.putString(Top.class.getName(), "androidx.startup");
    metadata.putString(Leaf.class.getName(), "androidx.startup");
    metadata.putString(CycleA.class.getName(), "something else");
    metadata.putString(String.class.getName(), "androidx.startup");

    WebAssetLoader loader = WebAssetLoader.getInstance(app);
    assertSame(loader, WebAssetLoader.getInstance(app));
    loader.discoverInitializers(metadata);

    // Top needs Left and Leaf, and Left needs Leaf. Leaf therefore runs first and only once, even
    // though both Top and Left list it and it is also named directly.
    assertEquals(Arrays.asList("Leaf", "Left", "Top"), created);
    // Asking for Top again returns the cached result without calling create, so the list stays at
    // 3.
    assertEquals("Top", loader.initialize(Top.class, new java.util.HashSet()));
    assertEquals(3, created.size());
  }

  @Test
  public void cycleAndMissingClassFail() {
    Bundle cycle = new Bundle();
    cycle.putString(CycleA.class.getName(), "androidx.startup");
    try {
      WebAssetLoader.getInstance(app).discoverInitializers(cycle);
      fail();
    } catch (InitializationException e) {
      // The cycle is reported as an InitializationException with the detail in its cause, and
      // nothing was created before the cycle was found.
      assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains("Cycle detected"));
    }
    assertTrue(created.isEmpty());

    // The singleton is reset so the second discovery starts from a clean state.
    WebAssetLoader.sInstance = null;
    Bundle missing = new Bundle();
    missing.putString("unnamed.NoSuchInitializer", "androidx.startup");
    try {
      WebAssetLoader.getInstance(app).discoverInitializers(missing);
      fail();
    } catch (InitializationException e) {
      assertTrue(e.getCause() instanceof ClassNotFoundException);
    }
  }

  @Test
  public void twoThreadsCreateAComponentOnce() throws Exception {
    WebAssetLoader loader = WebAssetLoader.getInstance(app);
    Thread first = new Thread(() -> loader.initialize(Slow.class, new HashSet()));
    Thread second = new Thread(() -> loader.initialize(Slow.class, new HashSet()));
    first.start();
    // The second thread starts only after the first is inside create, and join(500) gives it time
    // to reach the same component. A single Slow in the list shows that the second thread received
    // the first thread's result instead of creating again.
    assertTrue(entered.await(5, TimeUnit.SECONDS));
    second.start();
    second.join(500);
    release.countDown();
    first.join();
    second.join();
    assertEquals(Collections.singletonList("Slow"), created);
  }
}
