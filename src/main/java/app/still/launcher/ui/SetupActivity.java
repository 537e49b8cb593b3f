/*
 * Builds a scrolling setup screen in code that lists permission steps in two sections, each row
 * showing whether its step is allowed and offering an Allow action. onCreate creates the column
 * and scroll container once; buildContent clears and refills the column, and runs on every resume
 * and after each permission result so rows reflect the current state after the user returns from a
 * settings screen. A final button reads Done once the HOME step is allowed and Skip for now until
 * then.
 */
package app.still.launcher.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.PrefsProvider;
import unnamed.SetupClickListener;
import unnamed.SetupStep;
import unnamed.ThemeColors;
import unnamed.UtilsKt;
import unnamed.ViewStyler;

public final class SetupActivity extends BaseActivity {
    /**
     * Created in onCreate; every method that touches it throws through throwUninitialized if it is
     * still null.
     */
    public LinearLayout column;

    public final void addSection(String heading, SetupStep... steps) {
        String spokenState;
        LinearLayout linearLayout = this.column;
        if (linearLayout == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        ViewStyler styler = getStyler();
        // Each section starts with a muted caption padded 18 dp above and 8 dp below.
        TextView caption = styler.createCaption(heading, styler.palette.pressedFill);
        caption.setPadding(getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 18), getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 8));
        linearLayout.addView(caption);
        for (SetupStep setupStep : steps) {
            LinearLayout linearLayout2 = this.column;
            if (linearLayout2 == null) {
                UtilsKt.throwUninitialized("column");
                throw null;
            }
            LinearLayout row = new LinearLayout(this);
            // isAllowed is read once per row while building, so the row only updates when
            // buildContent runs again.
            boolean isAllowed = setupStep.isGranted(this);
            String title = setupStep.title;
            // Gravity 16 is CENTER_VERTICAL, aligning the text block and the badge on the row's
            // midline.
            row.setGravity(Gravity.CENTER_VERTICAL);
            ViewStyler rowStyler = getStyler();
            row.setBackground(rowStyler.createStateDrawable(UtilsKt.dpToPx(rowStyler.context, 24), getStyler().palette.surface));
            row.setPadding(getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 14), UtilsKt.dpToPx(this, 14), UtilsKt.dpToPx(this, 14));
            LinearLayout textBlock = getStyler().createLayout();
            ViewStyler titleStyler = getStyler();
            TextView titleView = titleStyler.createTextView(title, 17.0f, titleStyler.palette.text);
            titleView.setTypeface(getStyler().boldTypeface);
            textBlock.addView(titleView);
            TextView descriptionView = getStyler().createTextView(setupStep.description, 12.0f, getStyler().palette.pressedFill);
            descriptionView.setLineSpacing(0.0f, 1.25f);
            descriptionView.setPadding(0, UtilsKt.dpToPx(this, 4), 0, 0);
            textBlock.addView(descriptionView);
            // Zero width with weight 1 gives the text block all width left after the fixed 72 dp
            // badge, with 12 dp between them.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams.setMarginEnd(UtilsKt.dpToPx(this, 12));
            row.addView(textBlock, layoutParams);
            ViewStyler badgeStyler = getStyler();
            String badgeText = isAllowed ? "✓" : "Allow";
            ThemeColors themeColors = getStyler().palette;
            // An allowed step shows a check mark in the accent color with no border; a pending one
            // shows Allow in the onAccent color on a stroked accent drawable.
            TextView badge = badgeStyler.createTextView(badgeText, 17.0f, isAllowed ? themeColors.accent : themeColors.onAccent);
            badge.setGravity(Gravity.CENTER);
            badge.setTypeface(getStyler().boldTypeface);
            if (!isAllowed) {
                ViewStyler borderStyler = getStyler();
                badge.setBackground(borderStyler.createStrokedDrawable(UtilsKt.dpToPx(this, 18), getStyler().palette.accent));
            }
            row.addView(badge, UtilsKt.dpToPx(this, 72), UtilsKt.dpToPx(this, 36));
            if (isAllowed) {
                spokenState = "allowed";
            } else {
                spokenState = "allow";
            }
            // Screen readers hear the step title followed by ", allowed" or ", allow", matching
            // the badge.
            row.setContentDescription(title + ", " + spokenState);
            row.setFocusable(true);
            // The click handler gets the step and the allowed state captured at build time.
            row.setOnClickListener(new ClickHandler(setupStep, isAllowed, this));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams2.bottomMargin = UtilsKt.dpToPx(this, 6);
            linearLayout2.addView(row, layoutParams2);
        }
    }

    public final void buildContent() {
        LinearLayout linearLayout = this.column;
        if (linearLayout == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        // Clearing first keeps repeated calls from onResume and permission results from stacking
        // duplicate views.
        linearLayout.removeAllViews();
        LinearLayout linearLayout2 = this.column;
        if (linearLayout2 == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        ViewStyler styler = getStyler();
        TextView createTextView = styler.createTextView("Set up Still", 32.0f, styler.palette.text);
        createTextView.setTypeface(getStyler().boldTypeface);
        createTextView.setPadding(getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 24), getStyler().mediumSpacing(), 0);
        linearLayout2.addView(createTextView);
        LinearLayout linearLayout3 = this.column;
        if (linearLayout3 == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        TextView createTextView2 = getStyler().createTextView("Still lists your installed apps so that you can open and allow them. Allow below what else you want to use. Nothing leaves your phone.", 17.0f, getStyler().palette.pressedFill);
        createTextView2.setPadding(getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 8), getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 8));
        linearLayout3.addView(createTextView2);
        // The first section holds HOME and USAGE, the optional one CALENDAR, NOTIFICATIONS and
        // DO_NOT_DISTURB, in that display order.
        addSection("To begin", SetupStep.HOME, SetupStep.USAGE);
        addSection("If you like", SetupStep.CALENDAR, SetupStep.NOTIFICATIONS, SetupStep.DO_NOT_DISTURB);
        LinearLayout linearLayout4 = this.column;
        if (linearLayout4 == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        TextView createTextView3 = getStyler().createTextView("If Android says a setting is restricted: tap here, press the three dots at the top right, then choose Allow restricted settings.", 12.0f, getStyler().palette.pressedFill);
        createTextView3.setLineSpacing(0.0f, 1.35f);
        createTextView3.setPadding(getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 14), getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 14));
        createTextView3.setFocusable(true);
        // The hint and the privacy link use the same listener class, differing only in the byte
        // argument.
        createTextView3.setOnClickListener(new SetupClickListener(this, (byte) 0));
        linearLayout4.addView(createTextView3);
        LinearLayout linearLayout5 = this.column;
        if (linearLayout5 == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        TextView createTextView4 = getStyler().createTextView("Privacy policy", 12.0f, getStyler().palette.accent);
        createTextView4.setPadding(getStyler().mediumSpacing(), 0, getStyler().mediumSpacing(), UtilsKt.dpToPx(this, 14));
        createTextView4.setFocusable(true);
        createTextView4.setOnClickListener(new SetupClickListener(this, (byte) 1));
        linearLayout5.addView(createTextView4);
        LinearLayout linearLayout6 = this.column;
        if (linearLayout6 == null) {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
        BaseActivity baseActivity = getStyler().context;
        View view = new View(baseActivity);
        Context context = view.getContext();
        context.getClass();
        int dpToPx = UtilsKt.dpToPx(context, 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, dpToPx));
        // Adding with height 0 and weight 1 replaces the 0 dp params set above and lets the spacer
        // take leftover height, which pushes the button to the bottom when the content is shorter
        // than the screen.
        linearLayout6.addView(view, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        boolean isAllowed = SetupStep.HOME.isGranted(this);
        LinearLayout linearLayout7 = this.column;
        if (linearLayout7 != null) {
            // The button's second argument is the HOME step's allowed state, and the button spans
            // the full width.
            linearLayout7.addView(getStyler().createActionButton(isAllowed ? "Done" : "Skip for now", isAllowed, new PrefsProvider(this, (byte) 2)), -1, -2);
        } else {
            UtilsKt.throwUninitialized("column");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout createLayout = getStyler().createLayout();
        createLayout.setPadding(getStyler().smallSpacing(), getStyler().largeSpacing(), getStyler().smallSpacing(), getStyler().largeSpacing());
        this.column = createLayout;
        ViewGroup root = getContentRoot();
        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches the column to at least the visible height, which the weighted
        // spacer in buildContent needs to have space to fill.
        scrollView.setFillViewport(true);
        LinearLayout linearLayout = this.column;
        if (linearLayout != null) {
            scrollView.addView(linearLayout, -1, -2);
            // Index 0 places the scroll view first among the root's children, so it is drawn
            // beneath any others.
            root.addView(scrollView, 0, new FrameLayout.LayoutParams(-1, -1));
            return;
        }
        UtilsKt.throwUninitialized("column");
        throw null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rebuilding shows the new state of any step the permission dialog just changed.
        buildContent();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume follows onCreate and every return from another screen, so the content is first
        // built here rather than in onCreate.
        buildContent();
    }
}
