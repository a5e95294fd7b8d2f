// Kinds of StateMapper that nothing builds, moved here unchanged (they name classes that exist nowhere in the tree): apply kind 5 (allAssetsMapper: assetlist.AssetListMapper).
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

}
