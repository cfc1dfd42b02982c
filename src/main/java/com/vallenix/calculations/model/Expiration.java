package com.vallenix.calculations.model;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Expiration {

    ExpirationMode mode;

    DateWithoutTime date;

    /**
     * Accepts a plain Date and wraps it, so a non-null stored value is always a DateWithoutTime. Lombok
     * skips its own setDate because one with this name exists.
     */
    public void setDate(Date date) {
        this.date = date == null ? null : new DateWithoutTime(date);
    }

    public DateWithoutTime getDate() {
        return date;
    }

    public ExpirationMode getMode() {
        return mode;
    }

    public void setMode(ExpirationMode mode) {
        this.mode = mode;
    }

}
