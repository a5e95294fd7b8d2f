/*
 * The inputs that drive the warning flow: NextAsset and Dismiss carry no data and exist as shared
 * singletons, while ViewedAssetWarning carries one symbol and compares by value. The view model
 * and controller tell them apart with instanceof checks.
 */
package delisting;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public abstract class WarningEvent{
    /**
     * The marker is ignored; subclasses pass null.
     */
    public WarningEvent(DefaultConstructorMarker marker){}

    public static final class NextAsset extends WarningEvent{
        public static final WarningEvent.NextAsset INSTANCE=new WarningEvent.NextAsset();

        public NextAsset(){
            super(null);
        }
    }

    public static final class ViewedAssetWarning extends WarningEvent{
        public final String assetSymbol;

        public ViewedAssetWarning(String assetSymbol){
            super(null);
            // A null symbol is rejected here, so handlers can upper-case it without their own null
            // check.
            Intrinsics.checkNotNullParameter(assetSymbol,"assetSymbol");
            this.assetSymbol=assetSymbol;
        }

        @Override
        public boolean equals(Object other){
            if(this==other){
                return true;
            }else if(!(other instanceof WarningEvent.ViewedAssetWarning)){
                return false;
            }else{
                WarningEvent.ViewedAssetWarning event=(WarningEvent.ViewedAssetWarning)other;
                // Equality is case-sensitive: "btc" and "BTC" are different events, although both
                // handlers upper-case the symbol the same way.
                return !Intrinsics.areEqual(this.assetSymbol,event.assetSymbol)?false:true;
            }
        }

        @Override
        public int hashCode(){
            return this.assetSymbol.hashCode();
        }

        @Override
        public String toString(){
            return StringBuilders.create("ViewedAssetWarning(assetSymbol=").append(this.assetSymbol).append(')').toString();
        }
    }

    public static final class Dismiss extends WarningEvent{
        public static final WarningEvent.Dismiss INSTANCE=new WarningEvent.Dismiss();

        public Dismiss(){
            super(null);
        }
    }
}
