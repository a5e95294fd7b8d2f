/*
 * Defines three color styles: white, royal blue and transparent. Each passes a color resource and
 * a darkIcons flag to the base constructor, and only WhiteStyle passes true. Each subclass exposes
 * a shared INSTANCE, though its public constructor can still create more.
 */
package ui;

import com.ralrotec.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class ColorStyle {
    public static final class WhiteStyle extends ColorStyle {
        public static final WhiteStyle INSTANCE = new WhiteStyle();
        public WhiteStyle() {
            super(R.color.white, true, null);
        }
    }

    public static final class RoyalBlueStyle extends ColorStyle {
        public static final RoyalBlueStyle INSTANCE = new RoyalBlueStyle();
        public RoyalBlueStyle() {
            super(R.color.royal_blue, false, null);
        }
    }

    public static final class TransparentStyle extends ColorStyle {
        public static final TransparentStyle INSTANCE = new TransparentStyle();
        public TransparentStyle() {
            super(R.color.color_transparent, false, null);
        }
    }

    public ColorStyle(int backgroundResource, boolean darkIcons, DefaultConstructorMarker marker) {
    }
}
