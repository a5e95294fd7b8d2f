package interactor

import lorlatia.ZenriRexRepository

/** The recurring buys' data source for the list screen's pages (LorlaTiaPresenter, LorlaTiaDataSource). */
class RecurringBuysInteractor(val zenriRexRepository: ZenriRexRepository)
