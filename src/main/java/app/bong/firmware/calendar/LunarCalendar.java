/*
 * Value holder for a year, month and date triple whose equality and hash both use all three
 * fields, so equal triples behave as one key in hash-based collections.
 */
package app.bong.firmware.calendar;

public final class LunarCalendar {
    int year;
    int month;
    int date;

    /**
     * Leaves year, month and date at 0.
     */
    public LunarCalendar() {
    }

    public LunarCalendar(int year, int month, int date) {
        this.year = year;
        this.month = month;
        this.date = date;
    }

    @Override
    public final String toString() {
        return "LunarCalendar{year=" + year + ", month=" + month + ", date=" + date + '}';
    }

    @Override
    public final boolean equals(Object obj) {
        boolean flag = true;
        if (this == obj) {
            return flag;
        }
        // Comparing classes rather than using instanceof means only exact LunarCalendar instances
        // can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LunarCalendar cale = (LunarCalendar) obj;
        if (date != cale.date) {
            return false;
        }
        if (month != cale.month) {
            return false;
        }
        if (year != cale.year) {
            return false;
        } else {
            return flag;
        }
    }

    @Override
    public final int hashCode() {
        // Example: year 1, month 2, date 3 gives 31 * (31 * 1 + 2) + 3 = 31 * 33 + 3 = 1026.
        return (31 * (31 * year + month) + date);
    }

}
