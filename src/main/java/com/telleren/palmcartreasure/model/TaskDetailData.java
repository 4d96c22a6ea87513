/*
 * Collects titled sections of text lines in the order they are added, skipping any that would be
 * empty.
 */
package com.telleren.palmcartreasure.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the task detail shows of a call-record or home-visit response, as the task detail
 * presenter converts it: titled sections, each a list of text lines.
 */
public class TaskDetailData {

    /**
     * getSections hands out this list itself, so callers can change the sections held here.
     */
    private final List<Section> sections = new ArrayList<>();

    public List<Section> getSections() {
        return sections;
    }

    /**
     * Adds a section; an empty or null list adds nothing.
     */
    public void addSection(String title, List<String> lines) {
        if (lines != null && !lines.isEmpty()) {
            sections.add(new Section(title, lines));
        }
    }

    public static class Section {

        private final String title;
        private final List<String> lines;

        /**
         * Package-private, so outside this package sections come only from addSection; the lines
         * list is stored as given, not copied.
         */
        Section(String title, List<String> lines) {
            this.title = title;
            this.lines = lines;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getLines() {
            return lines;
        }
    }
}
