/*
 * Immutable value pairing a parachute count with the number of weeks rewarded; equality, hashing
 * and the text form are all built from both fields.
 */
package unnamed;

public final class ParachuteReward {
    public final int count;
    public final int weeksRewarded;

    public ParachuteReward(int count, int weeksRewarded) {
        this.count = count;
        this.weeksRewarded = weeksRewarded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParachuteReward)) {
            return false;
        }
        ParachuteReward parachuteReward = (ParachuteReward) obj;
        if (this.count != parachuteReward.count) {
            return false;
        }
        return this.weeksRewarded == parachuteReward.weeksRewarded;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times count plus weeksRewarded; for count 2 and weeksRewarded 3 the hash is
        // 65, so equal objects hash alike.
        return Integer.hashCode(this.weeksRewarded) + (Integer.hashCode(this.count) * 31);
    }

    @Override
    public final String toString() {
        return "Parachutes(count=" + this.count + ", weeksRewarded=" + this.weeksRewarded + ")";
    }
}
