/*
 * KeyExtractor that takes an Integer and writes it into the routine schedule stored under the
 * builder's selectedRoutine. It reads the current schedule, builds a changed copy with
 * RoutineSchedule.copy and stores that copy back under the same key.
 */
package unnamed;

public final class RoutineTimeSetter implements KeyExtractor {
    public final byte mode;
    public final SettingsRowBuilder target;

    public RoutineTimeSetter(SettingsRowBuilder settingsRowBuilder, byte b) {
        this.mode = b;
        this.target = settingsRowBuilder;
    }

    @Override // unnamed.KeyExtractor
    public final Object extract(Object obj) {
        byte b = this.mode;
        SettingsRowBuilder settingsRowBuilder = this.target;
        ActionFunction unit = ActionFunction.UNIT;
        Integer num = (Integer) obj;
        switch (b) {
            case 0:
                int intValue = num.intValue();
                // The two modes differ only in which copy argument carries the value and in the
                // final argument, so each mode feeds the value through a different position.
                settingsRowBuilder.settings().setRoutine(settingsRowBuilder.selectedRoutine, RoutineSchedule.copy(settingsRowBuilder.settings().getRoutine(settingsRowBuilder.selectedRoutine), false, 0, intValue, 0, 11));
                return unit;
            default:
                int intValue2 = num.intValue();
                settingsRowBuilder.settings().setRoutine(settingsRowBuilder.selectedRoutine, RoutineSchedule.copy(settingsRowBuilder.settings().getRoutine(settingsRowBuilder.selectedRoutine), false, 0, 0, intValue2, 7));
                return unit;
        }
    }
}
