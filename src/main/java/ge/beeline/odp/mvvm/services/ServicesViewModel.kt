/*
 * Runs lookups, grouping and the deactivation request on Dispatchers.IO inside viewModelScope,
 * then publishes each result to its own LiveData on the main thread. Callers start work through
 * the public methods and watch the matching LiveData for the result. The deactivation request and
 * the credit treenode lookup show the loading indicator while they run. The injected
 * firebaseLogger is used only by onServiceDeactivated, which logs events for a service identified
 * by its soc.
 */
package ge.beeline.odp.mvvm.services

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bg.k_2
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.db.tables.UssCategories
import com.evsario.data.model.Service
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import dc.CategoriesRepository
import dc.TreenodesRepository
import ge.beeline.odp.App
import javax.inject.Inject
import kc.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lf.CreditSettings
import lf.ServiceGroup
import app.prefs.AppPrefs
import sf.Outcome
import sf.Resource
import vd.ViewUtils
import wd.FirebaseLogger
import com.evsario.components.BaseViewModel

class ServicesViewModel(private val odpService: ODPService) : BaseViewModel() {

	@Inject
	lateinit var firebaseLogger: FirebaseLogger


	/**
	 * Success pairs the server's Error response with the soc that was sent, so an observer knows
	 * which service the result belongs to; any thrown exception becomes a Failure instead.
	 */
	val deactivationResult = MutableLiveData<Outcome<Pair<com.evsario.data.ussdmenu.Error?, String>>>()
	val creditSettings = MutableLiveData<CreditSettings?>()
	private val unusedLiveData = MutableLiveData<Any>()
	val creditTreenodeId = MutableLiveData<Resource<Long?>>()
	val groupedServices = MutableLiveData<Resource<List<ServiceGroup>?>>()
	val treenodeBySoc = MutableLiveData<Resource<Treenodes?>>()

	init {
		// Field injection runs at construction, so the lateinit firebaseLogger is set before any
		// coroutine can use it.
		App.appComponent.inject(this)
	}

	fun groupCurrentServicesByCategories(
		services: List<Service>,
		defaultGroupName: String
	) {
		viewModelScope.launch {
			val groups = getServicesGroupByCategories(services, defaultGroupName)
			groupedServices.value = Resource(groups)
		}
	}

	fun loadTreenodeBySoc(soc: String) {
		viewModelScope.launch {
			val treenode = getTreenodeBySoc(soc)
			treenodeBySoc.value = Resource(treenode)
		}
	}

	fun onServiceDeactivated(response: Error, soc: String) {
		viewModelScope.launch {
			// For soc "ABC" this logs "rd5_MyBee_ABC_DeActivate", then
			// "rd5_MyBee_ABC_DeActivate_OK" or "rd5_MyBee_ABC_DeActivate_ERR"; nothing is logged
			// when no treenode matches the soc.
			val eventName = "rd5_MyBee_" + soc + "_DeActivate"
			val treenode = getTreenodeBySoc(soc)
			if (treenode != null) {
				firebaseLogger.logEvent(eventName, bundleOf("service_name" to treenode.title))
				val code: String = if (response.hasError()) "_ERR" else "_OK"
				firebaseLogger.logEvent(eventName + code, bundleOf("service_name" to treenode.title))
			}
		}
	}

	fun deactivateService(soc: String) {
		viewModelScope.launch {
			showLoading()
			// The finally block hides the loading indicator whether the request succeeds or
			// throws.
			deactivationResult.value = try {
				val errorResponse: Error = deactivateServiceRequest(soc)
				Outcome.Success(Pair<Error?, String>(errorResponse, soc))
			} catch (e: Exception) {
				e.printStackTrace()
				Outcome.Failure(Resource(e))
			} finally {
				hideLoading()
			}
		}
	}

	fun getCreditSettings() {
		viewModelScope.launch {
			val settings = withContext(Dispatchers.IO) { CreditSettings.load() }
			creditSettings.setValue(settings)
		}
	}

	fun getCreditTreenodeId() {
		viewModelScope.launch {
			showLoading()
			val forId = withContext(Dispatchers.IO) { TreenodesRepository.getTreenodeId(-305L) }
			creditTreenodeId.setValue(Resource(forId))
			hideLoading()
		}
	}

	private suspend fun deactivateServiceRequest(soc: String): Error {
		return withContext(Dispatchers.IO) {
			// Credentials, region and ctn are read from AppPrefs on each call, so the request uses
			// the values current at that moment.
			odpService.deactivateService(
				AppPrefs.getAppId(),
				AppPrefs.getSelectedLanguage(),
				RequestParams.newBuilder()
					.put("u", AppPrefs.getLogin())
					.put("p", AppPrefs.getPassword())
					.put("soc", soc)
					.put("reg", AppPrefs.getRegion())
					.put("ctn", AppPrefs.getCtn())
					.toString()
			)
		}
	}

	private suspend fun getServicesGroupByCategories(
		services: List<Service>,
		defaultGroupName: String
	): List<ServiceGroup> {
		return withContext(Dispatchers.IO) {
			// Services share a group only when their categories are equal as map keys; the map
			// keeps categories in order of first appearance.
			val map = LinkedHashMap<UssCategories, MutableList<Service>>()
			for (service in services) {
				// Services without a category fall back to category 0, then to a default group
				val serviceCategory = ViewUtils.getCategory(service)
					?: CategoriesRepository.getById(0L)
					?: UssCategories().apply {
						title = defaultGroupName
						priority = 100500
					}
				// For services A and C in category X and B in category Y, the map ends as X: [A,
				// C] and Y: [B].
				var group = map[serviceCategory]
				if (group == null) {
					map[serviceCategory] = ArrayList<Service>()
						.apply { add(service) }
				} else {
					group.add(service)
				}
			}
			// Groups are ordered by category priority, lowest first; a stable sort keeps categories of
			// equal priority apart, in the order they first appear.
			k_2.R(
				map.entries.sortedWith(
					Comparator<Map.Entry<UssCategories, MutableList<Service>>> { obj, other -> compareByPriority(obj.key, other.key) }
				)
					.map { map ->
						ServiceGroup(map.key.title).apply {
							addAll(map.value)
						}
					}
			)
		}
	}

	/**
	 * Sorts ascending by priority, so lower values come first.
	 */
	private fun compareByPriority(c1: UssCategories, c2: UssCategories): Int = c1.priority.compareTo(c2.priority)

	/**
	 * Returns null when the repository finds no treenode for the soc; loadTreenodeBySoc publishes
	 * that null inside a Resource.
	 */
	private suspend fun getTreenodeBySoc(soc: String): Treenodes? {
		return withContext(Dispatchers.IO) { TreenodesRepository.getBySoc(soc) }
	}
}
