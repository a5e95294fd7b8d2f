/*
 * Maps order side, type and status enums to string and color resource ids and to two boolean
 * status checks. Each function switches over its listed constants, and any other value reaches the
 * default branch and throws NoWhenBranchMatchedException. A null argument fails earlier, because
 * switching on a null enum throws NullPointerException.
 */
package order.status;

import com.ralrotec.R;
import com.ralrotec.data.network.data.OrderInfo;

import kotlin.NoWhenBranchMatchedException;

public final class OrderStatusKt {

	public static final int getSideLabel(OrderInfo.Side side) {
		int labelRes;
		switch (side) {
			case BUY:
				labelRes = R.string.history_order_side_buy;
				break;
			case SELL:
				labelRes = R.string.history_order_side_sell;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return labelRes;
	}

	public static final int getTypeLabel(OrderInfo.Type type) {
		int labelRes;
		switch (type) {
			case MARKET:
				labelRes = R.string.history_order_type_market;
				break;
			case LIMIT:
				labelRes = R.string.history_order_type_limit;
				break;
			case STOP:
				labelRes = R.string.history_order_type_stop;
				break;
			case STOP_LIMIT:
				labelRes = R.string.history_order_type_stop_limit;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return labelRes;
	}

	public static final int getStatusLabel(OrderInfo.Status status) {
		int labelRes;
		switch (status) {
			case PENDING:
				labelRes = R.string.history_order_pending;
				break;
			case OPEN:
				labelRes = R.string.history_order_open;
				break;
			case FILLED:
				labelRes = R.string.history_order_filled;
				break;
			case PART_FILLED:
				labelRes = R.string.history_order_part_filled;
				break;
			case CANCELED:
				labelRes = R.string.history_order_canceled;
				break;
			case REJECTED:
				labelRes = R.string.history_order_rejected;
				break;
			case PENDING_CANCEL:
				labelRes = R.string.history_order_pending_canceled;
				break;
			case FAILED:
				labelRes = R.string.history_order_failed;
				break;
			case EXPIRED:
				labelRes = R.string.history_order_expired;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return labelRes;
	}

	/**
	 * Statuses fall into three color groups. PENDING and OPEN use colorSuccess, FILLED and
	 * PART_FILLED use colorOnSurfaceAlt, and the remaining five use colorError.
	 */
	public static final int getStatusColor(OrderInfo.Status status) {
		int colorRes;
		switch (status) {
			case PENDING:
			case OPEN:
				colorRes = R.color.colorSuccess;
				break;
			case FILLED:
			case PART_FILLED:
				colorRes = R.color.colorOnSurfaceAlt;
				break;
			case CANCELED:
			case REJECTED:
			case PENDING_CANCEL:
			case FAILED:
			case EXPIRED:
				colorRes = R.color.colorError;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return colorRes;
	}

	/**
	 * PART_FILLED and PENDING_CANCEL count as active. So PART_FILLED returns true both here and in
	 * isFilledStatus, and the two checks are not opposites.
	 */
	public static final boolean isActiveStatus(OrderInfo.Status status) {
		switch (status) {
			case PENDING:
			case OPEN:
			case PART_FILLED:
			case PENDING_CANCEL:
				return true;
			case FILLED:
			case CANCELED:
			case REJECTED:
			case FAILED:
			case EXPIRED:
				return false;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Only FILLED and PART_FILLED return true. For example, CANCELED returns false here and false
	 * in isActiveStatus.
	 */
	public static final boolean isFilledStatus(OrderInfo.Status status) {
		switch (status) {
			case PENDING:
			case OPEN:
			case CANCELED:
			case REJECTED:
			case PENDING_CANCEL:
			case FAILED:
			case EXPIRED:
				return false;
			case FILLED:
			case PART_FILLED:
				return true;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
}
