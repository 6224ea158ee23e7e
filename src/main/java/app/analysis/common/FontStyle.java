package app.analysis.common;

import net.gallatia.miniloto.R;

/**
 * The label text sizes offered in the settings. The name is stored under FONT_STYLE, and style is the theme
 * overlay that MainActivity applies.
 */
public enum FontStyle {
    Small(R.style.FontStyle_Small),
    Medium(R.style.FontStyle_Medium),
    Large(R.style.FontStyle_Large);

    public final int style;

    FontStyle(int style) {
        this.style = style;
    }
}
