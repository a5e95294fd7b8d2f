// Kinds of StateMapper that nothing builds, moved here unchanged (they name classes that exist nowhere in the tree): apply kind 5 (allAssetsMapper: assetlist.AssetListMapper). apply kind 4 (assetListMapper: FundAvailableAssetAdapter.AssetItem).
package app.mapping;

import assetlist.AssetListMapper;

final class StateMapperDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final Object apply(final Object value) {
        switch (this.kind) {
            case 5:
                List allAssets = (List) value;
                f_2.e(allAssets, "allAssets");
                return AssetListMapper.map(allAssets);
        }
    }

    public final Object apply2(final Object value) {
        switch (this.kind) {
            case 4:
                List<TransferAvailableAsset> assets = (List) value;
                f_2.e(assets, "assets");
                // Output keeps input order with one AssetItem per asset; an empty list gives an
                // empty list.
                ArrayList arrayList = new ArrayList<>(i_2.s0(assets, 10));
                Iterator iterator = assets.iterator();
                while (iterator.hasNext()) {
                    TransferAvailableAsset it3 = (TransferAvailableAsset) iterator.next();
                    arrayList.add(new FundAvailableAssetAdapter.AssetItem(it3));
                }
                return arrayList;
        }
    }

}
