// Stand-in for ML Kit's Text (its text recognizer is a native library that a JVM can't load): the recognized text, in blocks of lines.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /** A paragraph: lines that stand together. */
    public static class TextBlock {
        private final List<Line> lines;

        public TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }

        public String getText() {
            StringBuilder out = new StringBuilder();
            for (Line line : lines) out.append(out.length() == 0 ? "" : "\n").append(line.getText());
            return out.toString();
        }
    }

    public static class Line {
        private final String text;

        public Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** A word; its place in the image is not known here (null). */
    public static class Element {
        private final String text;

        public Element(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return null;
        }
    }
}
