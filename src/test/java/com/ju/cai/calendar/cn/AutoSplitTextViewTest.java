/*
 * Checks that AutoSplitTextView rewrites its own text with line breaks so every line fits the
 * width it is laid out at, and that only newlines are added.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ju.cai.calendar.cn.views.AutoSplitTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSplitTextViewTest {

  /** Lays the view out at the width like a parent would and returns its lines. */
  private static String[] layOut(AutoSplitTextView view, int width) {
    // Measure, layout, requestLayout and a second measure are run in turn, so splitting done in
    // either measure or layout shows up in getText.
    view.setLayoutParams(new ViewGroup.LayoutParams(width, 200));
    int exactly = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    view.measure(exactly, View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, width, 200);
    view.requestLayout();
    view.measure(exactly, View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    return view.getText().toString().split("\n");
  }

  @Test
  public void breaksALongLineAtItsWidth() {
    AutoSplitTextView view = new AutoSplitTextView(RuntimeEnvironment.getApplication());
    String text = "今天是个好日子，适合出门散步，也适合在家读书。";
    view.setText(text);
    // A third of the unsplit text's width forces at least three lines.
    int width = (int) view.getPaint().measureText(text) / 3;
    String[] lines = layOut(view, width);
    assertTrue(lines.length >= 3);
    for (String line : lines) {
      assertTrue(line, view.getPaint().measureText(line) <= width);
    }
    // Joining the lines must give back the original text, so characters are never dropped or
    // added.
    assertEquals(text, String.join("", lines));

    view.setText("日历");
    // Right padding equal to width leaves 1 px of content at width + 1, so each character must get
    // its own line.
    view.setPadding(0, 0, width, 0);
    assertArrayEquals(new String[] {"日", "历"}, layOut(view, width + 1));
  }
}
