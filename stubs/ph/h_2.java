// Stand-in for Firebase In-App Messaging's CampaignCacheClient under its short name (FIAM is not served):
// d = the response kept in memory (cleared when reading the stored one fails).
package ph;

public class h_2 {
    public xi.e_2 d;
}
