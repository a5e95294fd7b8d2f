/*
 * Models what the delisting warning displays: either nothing, as the shared Hidden instance, or a
 * Show value carrying a symbol with its delisted and liquidation dates. The controller starts its
 * state flow at Hidden and replaces it with Show values, so Show compares by value over all three
 * fields.
 */
package delisting;

import app.camera.support.StringBuilders;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public abstract class AssetDelistedState{
    public AssetDelistedState(){}

    /**
     * The marker is ignored; the nested classes call this constructor with null.
     */
    public AssetDelistedState(DefaultConstructorMarker marker){}

    public static final class Hidden extends AssetDelistedState{
        /**
         * Hidden carries no data, so this one instance serves every use and is the controller's
         * initial state.
         */
        public static final AssetDelistedState.Hidden INSTANCE=new AssetDelistedState.Hidden();

        public Hidden(){
            super(null);
        }
    }

    public static final class Show extends AssetDelistedState{
        public final String symbol;
        public final String delistedDate;
        public final String liquidationDate;

        public Show(String symbol,String delistedDate,String liquidationDate){
            super(null);
            this.symbol=symbol;
            this.delistedDate=delistedDate;
            this.liquidationDate=liquidationDate;
        }

        @Override
        public boolean equals(Object other){
            if(this==other){
                return true;
            }else if(!(other instanceof AssetDelistedState.Show)){
                return false;
            }else{
                AssetDelistedState.Show show=(AssetDelistedState.Show)other;
                if(!Intrinsics.areEqual(this.symbol,show.symbol)){
                    return false;
                }else if(!Intrinsics.areEqual(this.delistedDate,show.delistedDate)){
                    return false;
                }else{
                    return !Intrinsics.areEqual(this.liquidationDate,show.liquidationDate)?false:true;
                }
            }
        }

        @Override
        public int hashCode(){
            // The result is (h(symbol)*31 + h(delistedDate))*31 + h(liquidationDate); for "A",
            // null and "B" that is (65*31 + 0)*31 + 66 = 62531. Only delistedDate is null-tolerant
            // here; a null symbol or liquidationDate throws NullPointerException.
            int symbolHash=this.symbol.hashCode()*31;
            int combined=(symbolHash + Objects.hashCode(this.delistedDate)) * 31;
            return this.liquidationDate.hashCode()+combined;
        }

        @Override
        public String toString(){
            return StringBuilders.create("Show(symbol=").append(this.symbol).append(", delistedDate=").append(this.delistedDate).append(", liquidationDate=").append(this.liquidationDate).append(')').toString();
        }
    }
}
