package com.garrito.englishthoughts.model;

/**
 * This is entity for DataBase (Model Sample)
 */

public class Thought {

    /**
     * Fields set by the (id, description, level, type) constructor; id and level have no getter.
     */
    int id;
    String description;
    int level;
    int type;

    String text;
    int order;

    /**
     * number and position are stored but have no getter.
     */
    int number;
    int position;
    String title;
    String subtitle;
    String extra;

    /**
     * Each constructor fills only its own group of fields; the rest keep Java defaults, 0 or null.
     */
    public Thought(int order, String text) {
        this.order = order;
        this.text = text;
    }

    public Thought(int id, String description, int level, int type) {
        this.id = id;
        this.level = level;
        this.description = description;
        this.type = type;
    }

    /**
     * Used for list rows; getTitle() returns null for objects built by the other constructors.
     */
    public Thought(int number, String title, int position, String subtitle,
                   String extra) {
        this.number = number;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    // Getter method for extra
    public String getExtra() {
        return extra;
    }

    // Getter method for order
    public int getOrder() {
        return order;
    }

    // Getter method for text
    public String getText () {
        return text;
    }

    // Getter method for type
    public int getType() {
        return type;
    }

    // Getter method for title
    public String getTitle() {
        return title;
    }

    // Getter method for subtitle
    public String getSubtitle(){
        return subtitle;
    }


    // Getter method for description
    public String getDescription(){
        return description;
    }
}
