/*
 * A named list of services, so each category keeps its group heading.
 */
package com.evsario.services

import com.evsario.data.model.Service

class ServiceGroupList(val groupName: String) : ArrayList<Service>()
