package asset

/** An asset's detail figures as the currency details screen keeps them (its latest ticker). */
typealias AssetInfo = app.asset.AssetDetails
