/*
 * Static layout helpers; the main path derives a target size from a view. computeLayoutSize reads
 * each axis's layout param, current size and padding and turns them into a Dimension through
 * createSizeConstraint, returning null if either axis has none. Other helpers remember a
 * ScopeHolder in a recorder, join four strings into a builder, and wrap an Integer and a String as
 * a one-pair list.
 */
package ui.layout;

import android.view.View;
import android.view.ViewGroup;

import app.util2.CompositionRecorder;
import app.util2.ScopeHolder;

import collection.ListUtil;

import core.ValuePair;

import coroutine.TaskScope;

import java.util.List;

public final class LayoutHelpers {
    /**
     * Wrap-content (-2) gives Undefined. Otherwise the param minus padding wins when positive,
     * else the current size minus padding; e.g. param -1, width 500, padding 40 gives Px(460),
     * while width 30 gives null because nothing positive is left.
     */
    public static final layout.Dimension createSizeConstraint(int i, int i2, int i3) {
        layout.Dimension undefined;
        if (i == -2) {
            return layout.Dimension.Undefined.INSTANCE;
        }
        int i4 = i - i3;
        if (i4 > 0) {
            undefined = new layout.Dimension.Px(i4);
        } else {
            i2 -= i3;
            if (i2 > 0) {
                undefined = new layout.Dimension.Px(i2);
            } else {
                undefined = null;
            }
        }
        return undefined;
    }

    public static final layout.Size computeLayoutSize(layout.ViewSizeProvider viewSizeProvider) {
        View view = viewSizeProvider.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params default to -1, which is never positive after padding, so the
        // view's current size is used instead.
        int i = -1;
        int i2 = -1;
        if (layoutParams != null) {
            i2 = layoutParams.width;
        }
        int width = view.getWidth();
        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
        layout.Dimension createSizeConstraint = createSizeConstraint(i2, width, paddingRight);
        Object obj = null;
        // Returns null before looking at height when width has no usable size.
        if (createSizeConstraint == null) {
            return (layout.Size)obj;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 != null) {
            i = layoutParams2.height;
        }
        int height = view.getHeight();
        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
        layout.Dimension heightConstraint = createSizeConstraint(i, height, paddingBottom);
        if (heightConstraint == null) {
            return (layout.Size)obj;
        }
        return new layout.Size(createSizeConstraint, heightConstraint);
    }

    public static final ScopeHolder createAndAttach(TaskScope scope, CompositionRecorder recorder) {
        ScopeHolder holder = new ScopeHolder(scope);
        recorder.rememberValue(holder);
        return holder;
    }

    public static final String joinStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static final List toSingletonList(Integer num, String str) {
        // The string becomes the pair's first element and the number its second, the reverse of
        // the parameter order.
        return ListUtil.singletonListOf(new ValuePair<>(str, num));
    }
}
