/*
 * A duration value made of an amount and a unit. Add, subtract and convert each return a new
 * object. The ratio argument links DAY to another unit: converting away from DAY multiplies by the
 * ratio, and converting into DAY divides by it.
 */
package com.vallenix.android.model;

import com.annimon.stream.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import org.parceler.Parcel;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class TimeAmount {
    @Builder.Default
    double amount = 0;

    /**
     * The builder defaults the unit to DAY; Lombok's null check on this field makes the all-args
     * constructor and the setter throw NullPointerException on a null unit.
     */
    @Builder.Default
    @NonNull
    TimeUnit unit = TimeUnit.DAY;

    /**
     * When this is in DAY and other is not, other is turned into days by dividing: 10 DAY minus 14
     * with ratio 7 gives 10 - 14/7 = 8 DAY. A null other gives an unchanged copy.
     */
    public TimeAmount subtract(TimeAmount other, double ratio) {
        if (other == null) {
            return new TimeAmount(this.amount, this.unit);
        } else if (Objects.equals(this.unit, other.getUnit())) {
            return new TimeAmount(this.amount - other.getAmount(), this.unit);
        } else if (Objects.equals(this.unit, TimeUnit.DAY)) {
            return new TimeAmount(this.amount - (other.getAmount() / ratio), this.unit);
        } else {
            return new TimeAmount(this.amount - (other.getAmount() * ratio), this.unit);
        }
    }

    /**
     * Follows the same branches as subtract: for 3 DAY plus 12 in another unit with ratio 4, the
     * result is 3 + 12/4 = 6 DAY; a zero ratio in the DAY branch gives an infinite amount.
     */
    public TimeAmount add(TimeAmount other, double ratio) {
        if (other == null) {
            return new TimeAmount(this.amount, this.unit);
        } else if (Objects.equals(this.unit, other.getUnit())) {
            return new TimeAmount(this.amount + other.getAmount(), this.unit);
        } else if (Objects.equals(this.unit, TimeUnit.DAY)) {
            return new TimeAmount(this.amount + (other.getAmount() / ratio), this.unit);
        } else {
            return new TimeAmount(this.amount + (other.getAmount() * ratio), this.unit);
        }
    }

    /**
     * From DAY the amount is multiplied by the ratio, and from any other unit it is divided: 2 DAY
     * with ratio 8 becomes 16 in the target unit. A null target unit fails the constructor's null
     * check.
     */
    public TimeAmount convertToUnit(TimeUnit unit, double ratio) {
        if (Objects.equals(unit, getUnit())) {
            return new TimeAmount(this.amount, this.unit);
        } else if (Objects.equals(this.unit, TimeUnit.DAY)) {
            return new TimeAmount(this.amount * ratio, unit);
        } else {
            return new TimeAmount(this.amount / ratio, unit);
        }
    }

    public static double convertAmountFromUnitToUnit(double amount, TimeUnit fromUnit, TimeUnit toUnit, double ratio) {
        return new TimeAmount(amount, fromUnit).convertToUnit(toUnit, ratio).getAmount();
    }

}
