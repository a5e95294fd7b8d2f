/*
 * Gson-mapped reply to an upload that carries a reference id and a uuid. Instances are compared,
 * hashed and printed by those two values.
 */
package com.dalratix.idplus.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadResult implements Serializable {
    @Expose
    @SerializedName("referenceId")
    public String referenceId;
    @Expose
    @SerializedName("uuid")
    public String uuid;

    public String getReferenceId() {
        return referenceId;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadResult)) return false;
        UploadResult that = (UploadResult) o;
        // Objects.equals lets a null field match another null field without throwing.
        return Objects.equals(getReferenceId(), that.getReferenceId()) &&
                Objects.equals(getUuid(), that.getUuid());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getReferenceId(), getUuid());
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "referenceId='" + referenceId + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
