// The kind of StateMapper that nothing applies, moved here unchanged: apply kind 5 (allAssetsMapper, which no stream maps through), whose assetlist.AssetListMapper exists under no name.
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
        throw new IllegalStateException("Unknown kind: " + this.kind);
    }


}
