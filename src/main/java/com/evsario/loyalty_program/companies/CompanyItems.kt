/*
 * Converts a Company into a CompanyItem, setting the selected flag after construction.
 */
package com.evsario.loyalty_program.companies

import com.evsario.data.model.Company

fun Company.toCompanyItem(selected: Boolean = false) = CompanyItem(
    id = id,
    imageId = imageId,
    name = name
).also {
    it.selected = selected
}
