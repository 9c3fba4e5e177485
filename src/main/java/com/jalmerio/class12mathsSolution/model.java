/*
 * Holds a course name and a serial string as a mutable pair, set together by the constructor and
 * then read or replaced one at a time.
 */
package com.jalmerio.class12mathsSolution;

public class model {

    private String courseName;
    private String serial;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {

        this.serial = serial;
    }

    public model(String courseName, String serial) {
        this.courseName = courseName;
        this.serial = serial;
    }
}
