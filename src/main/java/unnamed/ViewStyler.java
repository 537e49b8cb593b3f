/*
 * Builds themed Android views and drawables from the user's settings. The constructor resolves a
 * theme from the settings and the system night mode, picks an accent color and a ThemeColors
 * palette for it, and loads regular and bold typefaces once. The create methods then read that
 * palette and those typefaces, so every view from one instance shares a look. Typefaces are
 * memoized in a static map that all instances share.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

public final class ViewStyler {
    public final BaseActivity context;
    public final SettingsStore settings;
    public final Typeface boldTypeface;
    public final ThemeColors palette;
    public final Typeface regularTypeface;
    public final SynchronizedLazy themeState;
    /**
     * Keyed by font style and bold flag. Because it is static, building another ViewStyler reuses
     * fonts already loaded.
     */
    public static final HashMap<String, Typeface> fontCache;
    static {
        HashMap hashMap;
        hashMap = new HashMap();

        fontCache = hashMap;
    }

    public ViewStyler(BaseActivity baseActivity, SettingsStore settingsPrefs) {
        Theme theme;
        Accent accent;
        boolean nightModeActive;
        long accentValue;
        this.context =baseActivity;
        this.settings = settingsPrefs;


        Configuration configuration = baseActivity.getResources().getConfiguration();
        // Masks uiMode with UI_MODE_NIGHT_MASK and compares it to UI_MODE_NIGHT_YES. The variable
        // is reused below to mean the resolved theme is PAPER.
        nightModeActive = (configuration.uiMode & 48) == 32;
        theme = settingsPrefs.resolveTheme(nightModeActive);

        nightModeActive = theme == Theme.PAPER;
        accent = settingsPrefs.getAccent();

        int themeOrdinal = theme.ordinal();
        // Text color depends on the theme ordinal: ordinals 1 and 2 each have their own value, and
        // every other theme shares a third.
        int textColor = themeOrdinal != 1 ? themeOrdinal != 2 ? -790036 : -1 : -11646648;

        // Each accent has one value for the PAPER theme and another for the other themes. Ordinal
        // 5 reuses the text color, and an unknown ordinal throws LauncherException.
        switch(accent.ordinal()) {
            case 0:
                if (nightModeActive)
                    accentValue = 4294267668L;
                else
                    accentValue = 4294929196L;
                break;
            case 1:
                if (nightModeActive)
                    accentValue = 4291963680L;
                else
                    accentValue = 4294914096L;
                break;
            case 2:
                if (nightModeActive)
                    accentValue = 4283200256L;
                else
                    accentValue = 4291228234L;
                break;
            case 3:
                if (nightModeActive)
                    accentValue = 4278871736L;
                else
                    accentValue = 4284266751L;
                break;
            case 4:
                if (nightModeActive)
                    accentValue = 4284366800L;
                else
                    accentValue = 4289301759L;
                break;
            case 5:
                accentValue = textColor;
                break;
            default:
                throw new LauncherException();
        }
        // The literals are held as longs, and the cast keeps their low 32 bits as an ARGB int.
        int accentColor = (int) accentValue;

        // The palette is chosen by the same theme ordinals as the text color, with the resolved
        // accent color folded in.
        switch (theme.ordinal()) {
            case 1:
                palette = new ThemeColors(-2039584, -1, -2895150, textColor, -9541529, accentColor, -1, true);
                break;
            case 2:
                palette = new ThemeColors(-16777216, -16777216, -15066598, textColor, -8355712, accentColor, -16777216, false);
                break;
            default:
                palette = new ThemeColors(-16777216, -14935271, -13751255, textColor, -7238267, accentColor, -16777216, false);
        }

        themeState = new SynchronizedLazy(new PrefsProvider(this, (byte) 4));

        // Both typefaces come from the same font style and go through the static cache.
        regularTypeface = resolveTypeface(settingsPrefs.getTypeface(), false);

        boldTypeface = resolveTypeface(settingsPrefs.getTypeface(), true);


    }

    public static final Typeface loadFont(ViewStyler viewStyler, String str, int n) {
        // Loads an asset under fonts/ and sets the variable-font weight axis; weight 600 gives the
        // setting 'wght' 600. Typeface.Builder requires API 26.
        return new Typeface.Builder(viewStyler.context.getAssets(), "fonts/" + str).setFontVariationSettings("'wght' " + n).build();
    }

    /**
     * The spacing helpers convert fixed dp values (12, 18 and 32) to pixels for this activity's
     * density.
     */
    public final int smallSpacing() {
        return UtilsKt.dpToPx(this.context, 12);
    }

    public final int mediumSpacing() {
        return UtilsKt.dpToPx(this.context, 18);
    }

    public final int largeSpacing() {
        return UtilsKt.dpToPx(this.context, 32);
    }

    public final TextView createTextView(CharSequence text, float textSize, int textColor) {
        text.getClass();
        TextView destination = new TextView(context);
        // Styling runs before setText. textColor is only the initial color, and callers such as
        // createButton may replace it with a state list.
        styleText(destination, textSize, textColor);
        destination.setText(text);
        return destination;
    }

    public final StateListDrawable createStateDrawable(float cornerRadius, int fillColor) {
        StateListDrawable stateListDrawable;
        stateListDrawable = new StateListDrawable();
        ThemeColors palette = this.palette;

        int strokeColor = palette.stroke;

        // When the palette's stroke equals its none value, the fill color is used for the pressed
        // and focused states instead.
        if (strokeColor == palette.none)
            strokeColor = fillColor;

        // Accent-filled drawables show pressedFill only when pressed. Other fills show the stroke
        // color when pressed or focused.
        if (fillColor == palette.accent) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createRoundedDrawable(cornerRadius, palette.pressedFill));
        } else {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createRoundedDrawable(cornerRadius, strokeColor));
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, createRoundedDrawable(cornerRadius, strokeColor));
        }
        // The empty state set matches every state, and StateListDrawable uses the first match, so
        // this default must be added last.
        stateListDrawable.addState(new int[0], createRoundedDrawable(cornerRadius, fillColor));
        return stateListDrawable;
    }

    public final GradientDrawable createStrokedDrawable(float cornerRadius, int fillColor) {
        GradientDrawable roundDrawable = ViewStyler.createRoundedDrawable(cornerRadius, fillColor);


        ThemeColors palette = this.palette;

        // Only fills equal to palette.none get a 1dp outline in palette.stroke; other fills are
        // returned without a stroke.
        if (fillColor == palette.none) {
            roundDrawable.setStroke(UtilsKt.dpToPx(this.context, 1), palette.stroke);
        }
        return roundDrawable;
    }

    public final TextView createButton(CharSequence text, float textSize, int defaultTextColor, Task onClick2) {
        text.getClass();
        // The initial palette.text color is replaced right away by a state list whose default is
        // defaultTextColor.
        TextView textView = createTextView(text, textSize, this.palette.text);
        textView.setTextColor(this.createColorStateList(defaultTextColor));
        // Gravity 16 is CENTER_VERTICAL, and the minimum height is 48dp.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        Context context = textView.getContext();
        context.getClass();
        textView.setMinHeight(UtilsKt.dpToPx(context, 48));
        textView.setFocusable(true);
        textView.setHapticFeedbackEnabled(true);
        // Clicks go through TaskClickListener with kind 6 to onClick2.
        textView.setOnClickListener(new TaskClickListener(onClick2, (byte) 6));
        return textView;
    }

    public final TextView createCapsButton(String text, int textColor, Task onClick) {
        String upperCase = text.toUpperCase(Locale.ROOT);
        upperCase.getClass();
        TextView button = createButton(upperCase, 12.0f, textColor, onClick);
        button.setTypeface(this.boldTypeface);
        button.setLetterSpacing(0.16f);
        // The content description keeps the original casing, so accessibility services get the
        // text as given rather than the uppercased form.
        button.setContentDescription(text);
        return button;
    }

    public final TextView createActionButton(CharSequence text, boolean primary, Task onClick) {
        ThemeColors palette = this.palette;
        TextView button = createTextView(text, 17.0f, palette.text);
        button.setTypeface(this.boldTypeface);
        // Primary buttons use onAccent text, and the others use palette.text.
        button.setTextColor(primary ? palette.onAccent : palette.text);
        int surface = palette.surface;
        int accent = palette.accent;
        // When surface equals none, no background is set and only the text color state list marks
        // the button, in accent for primary buttons.
        if (surface == palette.none) {
            button.setTextColor(createColorStateList(!primary ? palette.text : accent));
        } else {
            int fillColor = primary ? accent : surface;
            Context backgroundContext = button.getContext();
            backgroundContext.getClass();
            // The corner radius is 32dp, and the fill is accent for primary buttons and surface
            // otherwise.
            button.setBackground(createStateDrawable(UtilsKt.dpToPx(backgroundContext, 32), fillColor));
        }
        // Gravity 17 is CENTER. The button is at least 56dp tall, with 24dp padding on each side.
        button.setGravity(Gravity.CENTER);
        Context heightContext = button.getContext();
        heightContext.getClass();
        button.setMinHeight(UtilsKt.dpToPx(heightContext, 56));
        Context startContext = button.getContext();
        startContext.getClass();
        int horizontalPadding = UtilsKt.dpToPx(startContext, 24);
        Context endContext = button.getContext();
        endContext.getClass();
        button.setPadding(horizontalPadding, 0, UtilsKt.dpToPx(endContext, 24), 0);
        button.setFocusable(true);
        button.setOnClickListener(new TaskClickListener(onClick, (byte) 5));
        return button;
    }

    public final void applyCardBackground(LinearLayout layout, int verticalPadding) {
        // Cards get a surface fill with 24dp corners from createBorderedDrawable. Horizontal
        // padding is 18dp, and verticalPadding is in dp, so 8 becomes 8dp above and below.
        layout.setBackground(ViewStyler.createBorderedDrawable(this, palette.surface));
        int horizontalPadding = this.mediumSpacing();
        layout.setPadding(horizontalPadding, UtilsKt.dpToPx(this.context, verticalPadding), horizontalPadding, UtilsKt.dpToPx(this.context, verticalPadding));
    }

    public final Typeface resolveTypeface(FontStyle typeface4, boolean isBoldTypeface) {
        Typeface cachedTypeface;
        // The key joins the style's string form and the bold flag, so the regular and bold faces
        // of one style are separate entries.
        String str = "" + typeface4 + isBoldTypeface;
        cachedTypeface = fontCache.get(str);
        if (cachedTypeface == null) {

            // Asset fonts use weights 600 and 400. System families use a heavier family name, or
            // style 1 (BOLD), for bold. An unknown ordinal throws LauncherException before
            // anything is cached.
            switch (typeface4.ordinal()) {
                default:
                    throw new LauncherException();
                case 0:
                    cachedTypeface = ViewStyler.loadFont(this, "outfit.ttf", isBoldTypeface ? 600 : 400);
                    break;
                case 1:
                    cachedTypeface = ViewStyler.loadFont(this, "space_grotesk.ttf", isBoldTypeface ? 600 : 400);
                    break;
                case 2:
                    cachedTypeface = Typeface.create(isBoldTypeface ? "sans-serif-medium" : "sans-serif", 0);
                    break;
                case 3:
                    cachedTypeface = Typeface.create(isBoldTypeface ? "sans-serif" : "sans-serif-light", 0);
                    break;
                case 4:
                    cachedTypeface = Typeface.create("serif", isBoldTypeface ? 1 : 0);
                    break;
                case 5:
                    cachedTypeface = Typeface.create("monospace", isBoldTypeface ? 1 : 0);
                    break;
            };
            cachedTypeface.getClass();
            fontCache.put(str, cachedTypeface);
        }
        return cachedTypeface;
    }

    public final void styleText(TextView textView, float f10, int i) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, and the size is scaled by the text size setting:
        // 17 with a scale of 1.2 becomes 20.4sp.
        textView.setTextSize(2, f10 * this.settings.getTextSize().scale);
        textView.setTypeface(this.regularTypeface);
        textView.setTextColor(i);
        // Turning off font padding makes the text box fit the glyphs without the extra top and
        // bottom space.
        textView.setIncludeFontPadding(false);
    }

    public static GradientDrawable createRoundedDrawable(float cornerRadius, int fillColor) {
        GradientDrawable resultDrawable = new GradientDrawable();
        resultDrawable.setColor(fillColor);
        resultDrawable.setCornerRadius(cornerRadius);
        return resultDrawable;
    }
    /**
     * Bordered drawables always have a 24dp corner radius.
     */
    public static GradientDrawable createBorderedDrawable(ViewStyler viewStyler, int fillColor) {
        return viewStyler.createStrokedDrawable(UtilsKt.dpToPx(viewStyler.context, 24), fillColor);
    }

    public static TextView createPlainText(ViewStyler viewStyler, CharSequence text, float textSize) {
        return viewStyler.createTextView(text, textSize, viewStyler.palette.text);
    }

    public static TextView createCaption(ViewStyler viewStyler, String str) {
        // Captions created this way use palette.pressedFill as their text color.
        return viewStyler.createCaption(str, viewStyler.palette.pressedFill);
    }

    /**
     * Primary buttons use palette.text as their default text color.
     */
    public static TextView createPrimaryButton(ViewStyler viewStyler, String str, float f10, Task task) {
        return viewStyler.createButton(str, f10, viewStyler.palette.text, task);
    }

    public final TextView createCaption(String text, int textColor) {
        text.getClass();
        String upperCase = text.toUpperCase(Locale.ROOT);
        upperCase.getClass();
        TextView caption = createTextView(upperCase, 12.0f, textColor);
        caption.setTypeface(this.boldTypeface);
        caption.setLetterSpacing(0.16f);
        // Heading markup for accessibility exists only from API 28, so older versions get just the
        // styled text.
        if (Build.VERSION.SDK_INT >= 28) {
            AccessibilityHelpers.markAsHeading(caption);
        }
        return caption;
    }

    public final LinearLayout createLayout() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        // Orientation 1 is LinearLayout.VERTICAL.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    public final SpannableString createBulletText(String text) {
        text.getClass();
        SpannableString outputString = new SpannableString("\u25cf  ".concat(text));
        // The span covers index 0 to 1, only the bullet character, and flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so the text after it keeps the view's color.
        outputString.setSpan(new ForegroundColorSpan(this.palette.accent), 0, 1, 33);
        return outputString;
    }

    public final ColorStateList createColorStateList(int defaultTextColor) {
        int[][] stateList;
        // States are matched in order: pressed, then focused, then the empty set as the default.
        stateList = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[0]};
        ThemeColors palette = this.palette;
        // Pressed uses pressedFill, or palette.text when the default already equals pressedFill,
        // so pressing still changes the color. Focused uses accent.
        return new ColorStateList(stateList, new int[]{defaultTextColor == palette.pressedFill ? palette.text : palette.pressedFill, palette.accent, defaultTextColor});
    }
}
