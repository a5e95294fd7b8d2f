// Stand-in for ML Kit's TextRecognition (its recognizer is a native library that a JVM can't load): hands out the TextRecognizer stand-in.
package com.google.mlkit.vision.text;

public class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer();
    }
}
