/*
 * Stores the value a settings row hands over, for the setting that variant selects, and returns
 * ActionFunction.UNIT. Switch rows pass a Boolean, choice rows an Integer or an enum constant. The
 * look settings (theme, its dark and light start times, accent, typeface and text size) recreate
 * the activity, because its ViewStyler is built once in onCreate. Tap feedback also sets
 * UtilsKt.hapticsEnabled, which performHaptic reads.
 */
package unnamed;

import app.still.launcher.ui.SettingsActivity;

public final class SettingsClick implements KeyExtractor {
    /**
     * 0 banking, 1 silence, 2 allowedShown, 3 routinesShown, 4 pomodoroWork, 5 screenTime,
     * 6 frictionOnDistracting, 7 risingPause, 8 askWhy, 9 dailyLimit, 10 recentsGate, 11 theme,
     * 12 darkFrom, 13 lightFrom, 14 accent, 15 typeface, 16 textSize, 17 haptics,
     * 18 pomodoroRest, 19 plainIcons, 20 clockStyle, 21 showDate, 22 showBattery, 23 letterRail,
     * 24 recentsEnabled, 25 searchIcons, 26 resultOrder, 27 matchMode, 28 autoKeyboard and
     * 29 autoOpenSingle.
     */
    public final byte variant;
    public final SettingsActivity activity;

    public SettingsClick(SettingsActivity activity, byte variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final Object extract(Object obj) {
        SettingsStore s = this.activity.settings();
        // Each delegate gets its own index into SettingsStore.settingDescriptors.
        SettingDescriptor[] d = SettingsStore.settingDescriptors;
        switch (this.variant) {
            case 0: s.banking.writeValue(s, d[48], (Boolean) obj); break;
            case 1: s.silence.writeValue(s, d[65], (Boolean) obj); break;
            case 2: s.allowedShown.writeValue(s, d[55], (Boolean) obj); break;
            case 3: s.routinesShown.writeValue(s, d[54], (Boolean) obj); break;
            case 4: s.pomodoroWork.writeValue(s, d[62], (Integer) obj); break;
            case 5: s.screenTime.writeValue(s, d[34], (Boolean) obj); break;
            case 6: s.frictionOnDistracting.writeValue(s, d[27], (Boolean) obj); break;
            case 7: s.risingPause.writeValue(s, d[28], (Boolean) obj); break;
            case 8: s.askWhy.writeValue(s, d[29], (Boolean) obj); break;
            case 9: s.dailyLimit.writeValue(s, d[30], (Integer) obj); break;
            case 10: s.recentsGate.writeValue(s, d[44], (Boolean) obj); break;
            case 11: s.theme.setValue(s, d[5], (Theme) obj); this.activity.recreate(); break;
            case 12: s.darkFrom.writeValue(s, d[7], (Integer) obj); this.activity.recreate(); break;
            case 13: s.lightFrom.writeValue(s, d[8], (Integer) obj); this.activity.recreate(); break;
            case 14: s.accent.setValue(s, d[6], (Accent) obj); this.activity.recreate(); break;
            case 15: s.typeface.setValue(s, d[3], (FontStyle) obj); this.activity.recreate(); break;
            case 16: s.textSize.setValue(s, d[2], (TextSize) obj); this.activity.recreate(); break;
            case 17: {
                boolean on = (Boolean) obj;
                s.haptics.writeValue(s, d[46], on);
                UtilsKt.hapticsEnabled = on;
                break;
            }
            case 18: s.pomodoroRest.writeValue(s, d[63], (Integer) obj); break;
            case 19: s.plainIcons.writeValue(s, d[53], (Boolean) obj); break;
            case 20: s.clockStyle.setValue(s, d[4], (ClockStyle) obj); break;
            case 21: s.showDate.writeValue(s, d[0], (Boolean) obj); break;
            case 22: s.showBattery.writeValue(s, d[1], (Boolean) obj); break;
            case 23: s.letterRail.writeValue(s, d[9], (Boolean) obj); break;
            case 24: s.recentsEnabled.writeValue(s, d[10], (Boolean) obj); break;
            case 25: s.searchIcons.writeValue(s, d[11], (Boolean) obj); break;
            case 26: s.resultOrder.setValue(s, d[12], (ResultOrder) obj); break;
            case 27: s.matchMode.setValue(s, d[13], (MatchMode) obj); break;
            case 28: s.autoKeyboard.writeValue(s, d[14], (Boolean) obj); break;
            case 29: s.autoOpenSingle.writeValue(s, d[15], (Boolean) obj); break;
            default: throw new LauncherException();
        }
        return ActionFunction.UNIT;
    }
}
