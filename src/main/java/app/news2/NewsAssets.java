/*
 * Models a news asset choice as one of the nested variants, each exposing a title and an optional
 * primary asset string. DefaultNewsAssets returns its single assets string from both accessors.
 * AllNewsAssets and TopNewsAssets carry only a title and report no primary asset. Each variant
 * compares and hashes by its one string, and equality also requires the same variant, so
 * DefaultNewsAssets("x") is not equal to AllNewsAssets("x").
 */
package app.news2;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NewsAssets {
    public NewsAssets(DefaultConstructorMarker defaultConstructorMarker) {
    }

    /**
     * Null when the variant has no primary asset; DefaultNewsAssets narrows this to non-null.
     */
    @Nullable
    public abstract String primaryAssets();

    @NotNull
    public abstract String title();

    public NewsAssets() {
    }

    /**
     * Both accessors return the same string, so for this variant the title and the primary asset
     * can never differ.
     */
    public static final class DefaultNewsAssets extends NewsAssets {
        public final String assets;

        public DefaultNewsAssets(@NotNull String assets) {
            super(null);
            // Rejects null up front, naming the parameter, which keeps the accessors and hashCode
            // non-null.
            Intrinsics.checkNotNullParameter(assets, "assets");
            this.assets = assets;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof check is on the concrete final class, so a different variant holding
            // the same string is never equal.
            if (!(obj instanceof DefaultNewsAssets)) {
                return false;
            }
            return Intrinsics.areEqual(this.assets, ((DefaultNewsAssets) obj).assets);
        }

        @Override
        @NotNull
        public String primaryAssets() {
            return this.assets;
        }

        @Override
        @NotNull
        public String title() {
            return this.assets;
        }

        @Override
        public int hashCode() {
            return this.assets.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.create("DefaultNewsAssets(assets=").append(this.assets).append(')').toString();
        }
    }

    /**
     * Carries only a display title; primaryAssets is always null for this variant.
     */
    public static final class AllNewsAssets extends NewsAssets {
        public final String title;

        public AllNewsAssets(@NotNull String title) {
            super(null);
            this.title = title;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AllNewsAssets)) {
                return false;
            }
            return Intrinsics.areEqual(title(), ((AllNewsAssets) obj).title());
        }

        @Override
        @Nullable
        public String primaryAssets() {
            return null;
        }

        @Override
        @NotNull
        public String title() {
            return this.title;
        }

        @Override
        public int hashCode() {
            return title().hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // For the title Markets this gives AllNewsAssets(title=Markets).
            return StringBuilders.create("AllNewsAssets(title=").append(title()).append(')').toString();
        }
    }

    /**
     * Same shape as AllNewsAssets but a distinct type, so equal titles across the two variants
     * still compare unequal.
     */
    public static final class TopNewsAssets extends NewsAssets {
        public final String title;

        public TopNewsAssets(@NotNull String title) {
            super(null);
            this.title = title;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopNewsAssets)) {
                return false;
            }
            return Intrinsics.areEqual(title(), ((TopNewsAssets) obj).title());
        }

        @Override
        @Nullable
        public String primaryAssets() {
            return null;
        }

        @Override
        @NotNull
        public String title() {
            return this.title;
        }

        @Override
        public int hashCode() {
            return title().hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.create("TopNewsAssets(title=").append(title()).append(')').toString();
        }
    }
}
