/*
 * Groups remaining, used and lost time amounts into one Lombok-built value.
 */
package com.vallenix.calculations.model;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
class BaseCalculationResult {
    TimeAmount remaining;
    TimeAmount used;
    TimeAmount lost;
}
