/*
 * Shows the app's log lines in a list and lets the user share them as plain text, together with
 * the stored account description and most stored preferences. onCreateView inflates the binding
 * that every later step uses, and onViewCreated wires an adapter, loads the logs in a coroutine
 * and sets the share icon and click handler. shareLogs reads the adapter when it is clicked, so
 * the shared log section holds whatever had been loaded by then.
 */
package ge.beeline.odp.mvvm.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.evsario.app_logs.AppLogger
import com.evsario.data.model.AccountData
import dagger.hilt.android.AndroidEntryPoint
import app.binding.beeline.RecyclerItemBinding
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.main.adapter_items.StringListAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.prefs.Preferences
import app.ui.extensions.dpToPx

@AndroidEntryPoint
class ShowLogsFragment : HiltShowLogsFragmentBase() {

    @Inject
    lateinit var appLogs: AppLogger

    @Inject
    lateinit var prefs: Preferences

    private lateinit var binding: RecyclerItemBinding

    /**
     * Share logs.
     */
    private fun shareLogs(logsAdapter: StringListAdapter, fragment: ShowLogsFragment, view: View) {
        // Lines are joined with the platform line separator, so an adapter that is still empty
        // gives an empty logs section.
        val logs = logsAdapter.items.joinToString(separator = System.lineSeparator())
        val account = AccountData.getStored()?.describe()
        val prefs = fragment.prefs.all
        val logsContent = StringBuilder().apply {
            append("Logs:\n$logs\n\n")
            append("Account Data:\n$account\n\n")
            append("Preferences:\n")
            prefs.entries.forEach {
                val key = it.key as String
                val value = it.value as String
                // Keys starting with PUBLIC_OFFER and four exact keys are left out. Every other
                // entry becomes one "key: value" line, so a key "LANG" with value "en" gives the
                // line "LANG: en".
                if (!key.startsWith("PUBLIC_OFFER") && key != "KEY_FEAUTURES_ACCESS" && key != "KEY_ACCOUNT_DATA" && key != "SPECIAL_OFFERS" && key != "LETTER_NEWS")
                    append("$key: $value\n")
            }
        }
        val content = logsContent.toString()

        // ACTION_SEND with type text/plain carries the whole report in EXTRA_TEXT. It is started
        // straight from the fragment's context, without a chooser.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, content)
        fragment.requireContext().startActivity(sharingIntent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerItemBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = StringListAdapter()
        binding.recyclerView.adapter = adapter

        // Loading runs in the fragment's lifecycleScope, so it is cancelled with the fragment, and
        // the list fills only once uploadLogs returns.
        lifecycleScope.launch {
            val logs = appLogs.uploadLogs()
            adapter.setItems(logs)
        }


        // setCompoundDrawables draws with the bounds it is given, so the icon is sized to 20dp
        // square by hand before it is attached.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_action_share_blue)?.let { drawable ->
            drawable.setBounds(0, 0, dpToPx(20), dpToPx(20))
            binding.text.setCompoundDrawables(drawable, null, null, null)
        }

        binding.text.setOnClickListener {
            shareLogs(adapter, this, it)
        }
    }
}
