package com.evsario.data.db.dao

import com.evsario.data.db.tables.TargetingTemplates

interface TargetingTemplatesDao {
    
    fun insert(template: TargetingTemplates): Long

    // Replaces all stored templates, skipping those without a positive id.
    fun insertAll(templates: List<TargetingTemplates>) {
        // Clears the table first, so an empty list leaves no templates stored.
        deleteAll()
        for (template in templates) {
            if (template.templateId > 0) {
                insert(template)
            }
        }
    }

    fun deleteById(id: Long)

    fun deleteAll()

    fun getCount(): Int
}
