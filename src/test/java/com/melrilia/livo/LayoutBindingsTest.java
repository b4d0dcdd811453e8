/*
 * Finds every generated view-binding class in the build output and inflates each one's layout in a
 * plain Activity, after setting up the key-value store and the app context. bindingClasses lists
 * the class names from the compiled folder. The test loads each class by reflection, calls its
 * static inflate and checks the root view. Failures are collected per class instead of stopping at
 * the first one, and a single assertion at the end prints them all, one per line.
 */
package com.melrilia.livo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout inflates through its Binding class: each view the binding looks up is there, of its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingsTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // What the Application sets up before any view: the key-value store and the app context.
    com.tencent.mmkv.MMKV.initialize(androidx.test.core.app.ApplicationProvider.getApplicationContext());
    com.melrilia.livo.biz.base.utils.BizUtils.setContext(androidx.test.core.app.ApplicationProvider.getApplicationContext());
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    // The app's style is applied so that attributes the layouts read from the theme resolve.
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(activity);
    List<String> failures = new ArrayList<>();
    List<String> names = bindingClasses();
    for (String name : names) {
      Class<?> cls = Class.forName(name);
      // Each binding gets a fresh parent, so no layout inflates into an earlier one's views.
      FrameLayout parent = new FrameLayout(activity);
      try {
        ViewBinding binding;
        try {
          Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
          binding = (ViewBinding) m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException merge) {
          // Bindings of layouts whose root is a merge tag have only this two-argument inflate,
          // which attaches the views to the parent.
          Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
          binding = (ViewBinding) m.invoke(null, inflater, parent);
        }
        assertNotNull(binding.getRoot());
      } catch (Throwable t) {
        // Method.invoke wraps an exception thrown by inflate in InvocationTargetException, so its
        // cause is the one reported; an assertion error has no cause and is reported as it is.
        Throwable c = t.getCause() != null ? t.getCause() : t;
        failures.add(name + ": " + c);
      }
    }
    assertEquals(String.join("\n", failures), 0, failures.size());
  }

  /** The Binding classes in the build, found in its output folder. */
  private static List<String> bindingClasses() throws IOException {
    Path classes = Paths.get("target/classes");
    try (Stream<Path> files = Files.walk(classes)) {
      // Paths are made relative to target/classes and kept only if they sit under a databinding
      // folder, end in Binding.class and are not nested ($). The six-character .class suffix is
      // then cut and slashes become dots, so com/a/databinding/FooBinding.class becomes
      // com.a.databinding.FooBinding. Sorting gives the failure list a stable order.
      return files.map(p -> classes.relativize(p).toString())
          .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class") && !p.contains("$"))
          .map(p -> p.substring(0, p.length() - 6).replace('/', '.'))
          .sorted().collect(Collectors.toList());
    }
  }
}
