/*
 * Models one order for the history screens. Timestamps and most amounts are nullable, while the
 * filled totals and the average price are always present. The status and type checks are worked
 * out from the enums on each read. Parcelable is written by hand: writeToParcel and the Parcel
 * constructor walk the same nineteen fields in the same order, and CREATOR links the two.
 */
package com.ralrotec.ui.history.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrotec.data.network.data.OrderInfo
import java.math.BigDecimal
import java.util.Date

data class Order(
    val id: String,
    val idShort: String,
    val pairSymbol: String,
    val status: OrderInfo.Status,
    val label: String,
    val createdAt: Date?,
    val clearedAt: Date?,
    val updatedAt: Date?,
    val quantity: BigDecimal?,
    val totalValue: BigDecimal?,
    val estimatedQuantity: BigDecimal?,
    val estimatedTotalValue: BigDecimal?,
    val filledTotalValue: BigDecimal,
    val filledQuantity: BigDecimal,
    val marketPrice: BigDecimal?,
    val limitPrice: BigDecimal?,
    val averagePrice: BigDecimal,
    val type: OrderInfo.Type,
    val side: OrderInfo.Side
) : Parcelable {

    /**
     * This counts both full and partial fills, so a PART_FILLED order reports true here and false
     * from isOpen.
     */
    val isFilled get() = status in arrayOf(OrderInfo.Status.FILLED, OrderInfo.Status.PART_FILLED)
    val isLimit get() = type == OrderInfo.Type.LIMIT
    val isMarket get() = type == OrderInfo.Type.MARKET
    /**
     * PENDING_CANCEL counts as inactive here, even though the cancel has not yet been confirmed.
     */
    val isInactive get() = status in arrayOf(
        OrderInfo.Status.CANCELED,
        OrderInfo.Status.PENDING_CANCEL,
        OrderInfo.Status.REJECTED,
        OrderInfo.Status.EXPIRED
    )
    val isOpen get() = status in arrayOf(OrderInfo.Status.OPEN, OrderInfo.Status.PENDING)
    val isSell get() = side == OrderInfo.Side.SELL

    /**
     * Reads the values in exactly the order writeToParcel wrote them. The !! calls and the
     * non-null BigDecimal casts throw if a required value is missing, and valueOf throws for an
     * enum name the current enum lacks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        OrderInfo.Status.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal,
        OrderInfo.Type.valueOf(parcel.readString()!!),
        OrderInfo.Side.valueOf(parcel.readString()!!)
    )

    /**
     * Enums are written by name, not by ordinal, so reading them back depends only on the names
     * matching. Date and BigDecimal go through Java serialization, which also carries null for the
     * optional fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idShort)
        parcel.writeString(pairSymbol)
        parcel.writeString(status.name)
        parcel.writeString(label)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(clearedAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(quantity)
        parcel.writeSerializable(totalValue)
        parcel.writeSerializable(estimatedQuantity)
        parcel.writeSerializable(estimatedTotalValue)
        parcel.writeSerializable(filledTotalValue)
        parcel.writeSerializable(filledQuantity)
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(limitPrice)
        parcel.writeSerializable(averagePrice)
        parcel.writeString(type.name)
        parcel.writeString(side.name)
    }

    override fun describeContents() = 0

    /**
     * Compares every constructor property, which is the same set the data class hashCode uses, so
     * the two stay consistent. BigDecimal equality includes scale, so amounts of 1.0 and 1.00 make
     * two orders unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Order) return false

        if (id != other.id) return false
        if (idShort != other.idShort) return false
        if (pairSymbol != other.pairSymbol) return false
        if (status != other.status) return false
        if (label != other.label) return false
        if (createdAt != other.createdAt) return false
        if (clearedAt != other.clearedAt) return false
        if (updatedAt != other.updatedAt) return false
        if (quantity != other.quantity) return false
        if (totalValue != other.totalValue) return false
        if (estimatedQuantity != other.estimatedQuantity) return false
        if (estimatedTotalValue != other.estimatedTotalValue) return false
        if (filledTotalValue != other.filledTotalValue) return false
        if (filledQuantity != other.filledQuantity) return false
        if (marketPrice != other.marketPrice) return false
        if (limitPrice != other.limitPrice) return false
        if (averagePrice != other.averagePrice) return false
        if (type != other.type) return false
        if (side != other.side) return false

        return true
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Order, which is
     * where Parcelable lookups find it. newArray returns an array of the given size filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel) = Order(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Order>(size)
    }
}
