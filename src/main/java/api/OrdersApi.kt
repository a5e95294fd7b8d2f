package api

/** The orders source the order history pages read (getOrders by page, size and statuses). */
typealias OrdersApi = orders.OrdersRepository
