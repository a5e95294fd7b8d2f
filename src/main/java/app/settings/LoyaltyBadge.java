/*
 * Turns a loyalty level and a list of tiers into a badge carrying drawable, raw, string and color
 * resource ids, plus a display name and minimum-balance text. forTier picks one of three tier
 * subclasses by level, reading the tier at position level minus one, or returns a shared
 * placeholder. Each tier subclass fixes its own resources and level, and derives its subtitle
 * resource from the name through articleRes. Every field is final and is set once by the base
 * constructor.
 */
package app.settings;

import com.ralrotec.R;
import com.ralrotec.data.network.data.loyalty.LoyaltyTier;


import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import util.CharPredicates;

public abstract class LoyaltyBadge {
    public final Integer backgroundRes;
    public final int iconRes;
    public final int level;
    public final int lockedIconRes;
    public final String name;
    public final Integer progressRes;
    public final Integer rawRes;
    public final Integer secondaryColorRes;
    public final Integer subtitleRes;
    public final Integer textColorRes;
    public final String balanceText;

    /**
     * Levels 1, 2 and 3 read tiers at index 0, 1 and 2. A missing tier or a null title gives the
     * name "", and a missing tier gives balance 0. For example, level 2 with a one-element list
     * yields an ExplorerBadge named "" with balanceText "0". Any other level, including 0 or 4,
     * returns the shared placeholder.
     */
    public static final LoyaltyBadge forTier(int level, List<LoyaltyTier> tiers) {
        String title;
        String adventurerTitle;
        if (level == 1) {
            LoyaltyTier tier = (LoyaltyTier) CollectionsKt.getOrNull(tiers, 0);
            if (tier == null || (adventurerTitle = tier.getTitle()) == null) {
                adventurerTitle = "";
            }
            // The list is looked up again at the same index, so the balance and the title always
            // come from the same tier.
            LoyaltyTier balanceTier = (LoyaltyTier) CollectionsKt.getOrNull(tiers, 0);
            return new AdventurerBadge(adventurerTitle, balanceTier == null ? 0L : balanceTier.getBalanceMinimum());
        } else if (level == 2) {
            LoyaltyTier tier = (LoyaltyTier) CollectionsKt.getOrNull(tiers, 1);
            if (tier == null || (title = tier.getTitle()) == null) {
                title = "";
            }
            LoyaltyTier balanceTier = (LoyaltyTier) CollectionsKt.getOrNull(tiers, 1);
            return new ExplorerBadge(title, balanceTier == null ? 0L : balanceTier.getBalanceMinimum());
        } else if (level != 3) {
            return PlaceholderBadge.INSTANCE;
        } else {
            LoyaltyTier tier = (LoyaltyTier) CollectionsKt.getOrNull(tiers, 2);
            if (tier == null || (title = tier.getTitle()) == null) {
                title = "";
            }
            LoyaltyTier balanceTier = (LoyaltyTier) CollectionsKt.getOrNull(tiers, 2);
            return new NavigatorBadge(title, balanceTier == null ? 0L : balanceTier.getBalanceMinimum());
        }
    }

    // Picks the "an" article string when the name starts with a vowel, "a" otherwise or when the name is empty.
    private static Integer articleRes(String name) {
        Character first = StringsKt.firstOrNull(name);
        // An empty name has no first character, so it falls to R.string.a. The result becomes the
        // badge's subtitleRes.
        return first == null || !CharPredicates.isVowel(first.charValue()) ? R.string.a : R.string.an;
    }

    /**
     * Level-1 badge; its balance is stored as text through String.valueOf, so 500 becomes "500".
     */
    public static final class AdventurerBadge extends LoyaltyBadge {
        public AdventurerBadge(String name, long balance) {
            super(R.drawable.adventurer_badge, Integer.valueOf(R.raw.loyalty_program_adventurer), articleRes(name), R.drawable.adventurer_badge_locked, name, Integer.valueOf(R.drawable.background_adventurer), Integer.valueOf(R.drawable.adventure_progress), Integer.valueOf(R.color.colorOnAdventurerBackground), Integer.valueOf(R.color.adventurer_secondary), String.valueOf(balance), 1);
        }
    }

    public static final class ExplorerBadge extends LoyaltyBadge {
        public ExplorerBadge(String name, long balance) {
            super(R.drawable.explorer_badge, Integer.valueOf(R.raw.loyalty_program_explorer), articleRes(name), R.drawable.explorer_badge_locked, name, Integer.valueOf(R.drawable.background_explorer), Integer.valueOf(R.drawable.explorer_progress), Integer.valueOf(R.color.colorOnExplorerBackground), Integer.valueOf(R.color.explorer_secondary), String.valueOf(balance), 2);
        }
    }

    public static final class NavigatorBadge extends LoyaltyBadge {
        public NavigatorBadge(String name, long balance) {
            super(R.drawable.navigator_badge, Integer.valueOf(R.raw.loyalty_program_navigator), articleRes(name), R.drawable.navigator_badge_locked, name, Integer.valueOf(R.drawable.background_navigator), Integer.valueOf(R.drawable.navigator_progress), Integer.valueOf(R.color.colorOnNavigatorBackground), Integer.valueOf(R.color.navigator_secondary), String.valueOf(balance), 3);
        }
    }

    /**
     * The parameter order differs from the field order, and subclasses pass arguments by position.
     * Swapping two of the same-typed Integer arguments would compile but mix up resources.
     */
    public LoyaltyBadge(int iconRes, Integer rawRes, Integer subtitleRes, int lockedIconRes, String name, Integer backgroundRes, Integer progressRes, Integer textColorRes, Integer secondaryColorRes, String balanceText, int level) {
        this.iconRes = iconRes;
        this.rawRes = rawRes;
        this.subtitleRes = subtitleRes;
        this.lockedIconRes = lockedIconRes;
        this.name = name;
        this.backgroundRes = backgroundRes;
        this.progressRes = progressRes;
        this.textColorRes = textColorRes;
        this.secondaryColorRes = secondaryColorRes;
        this.balanceText = balanceText;
        this.level = level;
    }

    /**
     * Level-0 badge that uses the placeholder drawable for both the normal and the locked icon.
     * The name, balance text and every optional resource are null, so readers of these fields must
     * handle null.
     */
    public static final class PlaceholderBadge extends LoyaltyBadge {
        /**
         * The single shared instance that forTier returns for unknown levels.
         */
        public static final PlaceholderBadge INSTANCE = new PlaceholderBadge();

        public PlaceholderBadge() {
            super(R.drawable.vlp_badge_placeholder, null, null, R.drawable.vlp_badge_placeholder, null, null, null, null, null, null, 0);
        }
    }
}
