// Stands in for Firebase In-App Messaging's CampaignProto.ThickContent (firebase-inappmessaging is not served): one campaign as fetched, with its payload and content; none are fetched, as no server is reached
package com.google.internal.firebase.inappmessaging.v1;

import com.google.firebase.inappmessaging.MessagesProto$Content;

import java.util.List;

public final class CampaignProto$ThickContent {
    public enum PayloadCase {
        VANILLA_PAYLOAD,
        EXPERIMENTAL_PAYLOAD,
        PAYLOAD_NOT_SET
    }

    private final PayloadCase payloadCase;
    private final CampaignProto$CampaignPayload payload;
    private final MessagesProto$Content content;
    private final boolean testCampaign;
    private final List<eh.g> triggeringConditions;

    public CampaignProto$ThickContent(PayloadCase payloadCase, CampaignProto$CampaignPayload payload,
            MessagesProto$Content content, boolean testCampaign, List<eh.g> triggeringConditions) {
        this.payloadCase = payloadCase;
        this.payload = payload;
        this.content = content;
        this.testCampaign = testCampaign;
        this.triggeringConditions = triggeringConditions;
    }

    public PayloadCase getPayloadCase() {
        return payloadCase;
    }

    /** The payload case. */
    public PayloadCase l() {
        return payloadCase;
    }

    /** The vanilla payload, or null for another case. */
    public CampaignProto$CampaignPayload o() {
        return payloadCase == PayloadCase.VANILLA_PAYLOAD ? payload : null;
    }

    /** The experimental payload, or null for another case. */
    public CampaignProto$CampaignPayload j() {
        return payloadCase == PayloadCase.EXPERIMENTAL_PAYLOAD ? payload : null;
    }

    /** The message content. */
    public MessagesProto$Content h() {
        return content;
    }

    /** A test campaign, shown on chosen devices without the usual checks. */
    public boolean k() {
        return testCampaign;
    }

    /** What shows this campaign. */
    public List<eh.g> n() {
        return triggeringConditions;
    }
}
