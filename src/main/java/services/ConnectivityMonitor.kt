package services

/** The network-connection watcher MainActivity is handed (it reads nothing from it). */
class ConnectivityMonitor
