// Stand-in for ML Kit's TextRecognizerOptionsInterface: what the recognizer stand-in is asked with (Latin script, English).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
