package org.dalratix.core;

import app.camera.support.StringBuilders;
import app.camera.support.ToStringHelper;

public class CvException extends RuntimeException {

    public static final long serialVersionUID = 1L;

    /**
     * @return a string representation of this CvException
     */
    @Override
    public String toString() {
        // Wraps Throwable's text, for example "CvException [org.dalratix.core.CvException: bad
        // size]".
        return ToStringHelper.appendAndBuild(StringBuilders.create("CvException ["), super.toString(), "]");
    }

}
