package ge.beeline.odp.card.commandgroup.commandblock

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.CommandGroupItem
import com.evsario.data.ussdmenu.HttpApiItem
import com.evsario.data.ussdmenu.Link
import com.evsario.data.ussdmenu.MenuItem
import com.evsario.data.ussdmenu.Phone
import com.evsario.data.ussdmenu.SMSItem
import com.evsario.data.ussdmenu.USSDItem

import ge.beeline.odp.App
import ge.beeline.odp.R

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import ld.ViewModelFactory
import com.evsario.command_group.model.ClickAction
import sf.ResourceState
import tf.CommandExecutor
import ce.LogDb
import sd.TransactionDialogs
import vd.ViewUtils
import wd.FirebaseLogger
import td.NumberPickEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommandBlockLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), LifecycleOwner {
    /**
     * context must be an AppCompatActivity. The ViewModel is activity-scoped, so every block in
     * that activity shares it and its resultLiveData. It is lazy so factory is injected by init
     * before first use.
     */
    private val viewModel by lazy { ViewModelProvider(context as AppCompatActivity, factory).get(CommandBlockViewModel::class.java) }

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var logDB: LogDb

    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    private val lifecycleRegistry = LifecycleRegistry(this)

    private lateinit var menuItem: MenuItem
    private var treenode: Treenodes? = null
    private var textView: TextView? = null

    private var command: String? = null
    private var cmdType = 0

    /**
     * When the command has inputs, the typed values replace the tokens. Any cmdType other than
     * TYPE_USSD is treated as SMS, and menuItem must then be an SMSItem.
     */
    private val confirmBtnClick = View.OnClickListener {
        var cmd = command
        if (hasCmdInputs())
            cmd = formCmdText()

        val msg = when (cmdType) {
            TYPE_USSD ->
                resources.getString(R.string.message_confirm_sending_ussd_cmd, cmd)
            else -> {
                resources.getString(R.string.message_confirm_send_sms,
                        (menuItem as SMSItem).number, cmd)
            }
        }

        AlertDialog
                .Builder(context, R.style.Dialog_Alert_Theme)
                .setMessage(msg)
                .setPositiveButton(R.string.action_ok) { dialog, wich ->
                    when (cmdType) {
                        TYPE_USSD -> sendUssd(cmd)
                        TYPE_SMS -> sendSms((menuItem as SMSItem).number.toString(), cmd)
                    }
                }
                .setNegativeButton(R.string.action_cancel, null)
                .create()
                .show()
    }

    private val actionBtnClick = View.OnClickListener { v ->
        val action = v.getTag(R.id.commit) as ClickAction
        // Calls need an authorized user, while links open regardless.
        if (action.isCall && ViewUtils.isAuthorized(v.context)) {
            firebaseLogger.logEvent("rd5_Card_${treenode?.fkItemId}_IVR", treenode?.title ?: "")
            val phone = action.phone()
            if (phone != null) {
                CommandExecutor.callPhone(context, phone, treenode, logDB)
            }
        }
        if (action.isLink) {
            firebaseLogger.logEvent("rd5_Card_${treenode?.fkItemId}_URL", treenode?.title ?: "")
            val link = action.link()
            if (link != null) {
                CommandExecutor.openLink(context, link, treenode, logDB)
            }
        }
    }

    /**
     * The view is its own LifecycleOwner. Attaching moves it to RESUMED so the resultLiveData
     * observer is active only while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        // Paired with the unregister on detach; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)

        viewModel.resultLiveData.observe(this, Observer { it ->
            when (it) {
                is ResourceState.Success -> {
                    val transaction = it.resource.data as Transaction?
                    if (transaction != null) {
                        val checkDialog = TransactionDialogs.create(transaction)
                        checkDialog.show((context as AppCompatActivity).supportFragmentManager, null)
                    }
                }
                is ResourceState.Error -> {
                    val error = it.resource.data as Throwable?
                    if (error != null) {
                        ViewUtils.showError(context, error)
                    }
                }
            }

            // Runs after both success and error. It clears the spinner set in onServiceClick and
            // leaves commit disabled.
            findViewById<Button>(R.id.commit).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            ViewUtils.disable(findViewById<Button>(R.id.commit))
        })
    }

    /**
     * Moving to DESTROYED makes LiveData drop the observer added in onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)

        EventBus.getDefault().unregister(this)
    }

    init {
        // Runs after the property initializers above and before bind, so the injected fields are
        // ready by the time a click can happen.
        App.appComponent().inject(this)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private fun renderCmdText() {
        val inflater = LayoutInflater.from(context)
        textView = inflater.inflate(R.layout.layout_execute_command_dialog_text,
                findViewById<LinearLayout>(R.id.content),
                false) as TextView
        ViewUtils.setIcon(textView!!)

        var text = command
        var arraySize = 0

        // Each pass swaps the first "[{…}]" token for %s. For example, "*1*[{a}]*[{b}]#" becomes
        // "*1*%s*%s#" with arraySize 2.
        while (text?.contains("[{") == true) {
            arraySize++
            val l = text.substring(0, text.indexOf("[{"))
            val s = text.substring(text.indexOf("}]") + 2)
            text = "${l}%s$s"
        }

        // distribute command to chunks (array of strings, separated by %s in command)
        // generate empty array
        val emptyArray = Array(arraySize, { _ -> "" })
        // split strings into parts separated by placeholder (empty strings where no text)
        val queue = LinkedList(listOf(*(text?.split("%s")?.toTypedArray() ?: emptyArray())))
        // Splitting on %s gives the literal pieces, and one slot per token is added between them.
        // In the example that makes ["*1*", "", "*", "", "#"]: pieces sit at even indices and
        // typed values at odd ones.
        val newArray = arrayOfNulls<String>(queue.size + arraySize)
        val size = newArray.size
        for (i in 0 until size) {
            newArray[i] = if (i % 2 == 0) queue.poll() else ""
        }
        // The tag holds the pieces only when at least one token was replaced. CommandTextWatcher
        // does nothing while it is null.
        if (text != command)
            textView?.tag = newArray
        else
            textView?.tag = null
        findViewById<LinearLayout?>(R.id.content)?.addView(textView)
    }

    private fun hasCmdInputs(): Boolean {
        return !TextUtils.isEmpty(command) && command!!.contains("[{")
    }

    private fun createCommandForm() {
        // Row indices run 1, 3, 5… so each input writes into the odd slot that renderCmdText
        // reserved for its token.
        var startFrom = 1
        var s = 0
        // Scanning stops at the first "[{" with no closing "}]". Otherwise it resumes just past
        // each closing "}]", so rows are added in the order their tokens appear.
        while (s < command?.length ?: 0) {
            val startTokenIndex = command?.indexOf("[{", s) ?: -1
            if (startTokenIndex == -1) break
            val endTokenIndex = command?.indexOf("}]", startTokenIndex) ?: -1
            if (endTokenIndex == -1) break
            s = endTokenIndex + 2
            val input = command?.substring(startTokenIndex + 2, s - 2)
            val segment = InputRow.Segment(input, startTokenIndex, s)
            val rowView = InputRow(context)
            rowView.bind(segment)
            rowView.editText.addTextChangedListener(CommandTextWatcher(startFrom))
            rowView.editText.tag = startFrom

            findViewById<LinearLayout?>(R.id.content)?.addView(rowView.rowView())

            startFrom += 2
        }
    }

    /**
     * Copies each edit into the slot of the tag array that belongs to its input.
     */
    private inner class CommandTextWatcher(private val segmentIndex: Int) : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (textView != null && textView!!.tag != null) {
                val texts = textView!!.tag as Array<String>
                // A one-element array has no slot 1, so the first input writes slot 0 instead.
                if (texts.size == 1 && segmentIndex == 1) {
                    texts[0] = s.toString()
                } else {
                    texts[segmentIndex] = s.toString()
                }
                textView!!.tag = texts
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            //nothing
        }

        /**
         * Commit is enabled on every edit and disabled again when the count below comes to zero.
         */
        override fun afterTextChanged(s: Editable) {
            findViewById<Button>(R.id.commit)?.let { ViewUtils.enable(it) }
            val i = findViewById<LinearLayout>(R.id.content)
                    .children
                    .filterIsInstance<InputRow>()
                    .count {
                        it.isOn = !it.isOn
                        !it.isOn
                    }
            if (i == 0)
                (findViewById<Button>(R.id.commit))?.let { ViewUtils.disable(it) }
        }
    }

    /**
     * Builds the command to send by walking the input rows in content order, which is token order.
     * Command text up to each row's end is copied, the typed value is appended, and copying
     * resumes at nextStart.
     */
    private fun formCmdText(): String {
        val startIndex = AtomicInteger(0)
        val sb = StringBuilder()

        findViewById<LinearLayout>(R.id.content).children
                .filterIsInstance<InputRow>()
                .forEach {
                    sb.append(command?.substring(startIndex.get(), it.end))
                    sb.append(it.editText.text)
                    startIndex.set(it.nextStart)
                }
        // Command text after the last row is kept as is.
        if (startIndex.get() < command?.length ?: 0) {
            sb.append(command?.substring(startIndex.get()))
        }
        return sb.toString()
    }

    fun bind(treenode: Treenodes?, menuItem: MenuItem) {
        this.menuItem = menuItem
        this.treenode = treenode

        // The parent must be a CommandGroupItem, otherwise this cast throws. A non-blank
        // commandTitle takes priority over the item's own title.
        val parent = menuItem.parent as CommandGroupItem
        findViewById<Button>(R.id.commit).text = if (!parent.commandTitle.isNullOrBlank()) parent.commandTitle else menuItem.title

        if (menuItem is SMSItem) {
            bindSmsItem(menuItem)

        } else if (menuItem is USSDItem) {
            bindUssdItem(menuItem)

        } else if (menuItem is Link) {
            findViewById<Button>(R.id.commit).setTag(R.id.commit, ClickAction.fromLink(menuItem))
            findViewById<Button>(R.id.commit).setOnClickListener(actionBtnClick)
            findViewById<Button>(R.id.commit).background = null
            CommandExecutor.styleLink(findViewById(R.id.commit))

        } else if (menuItem is Phone) {
            findViewById<Button>(R.id.commit).setTag(R.id.commit, ClickAction.fromPhone(menuItem))
            findViewById<Button>(R.id.commit).setOnClickListener(actionBtnClick)

        } else if (menuItem is HttpApiItem) {
            val serviceId = menuItem.serviceId
            if (menuItem.isActivation) {
                val accountData = AccountData.current()
                if (accountData != null) {
                    val price = accountData.costOf(serviceId)
                    // Enabled only when the service has a positive price and the balance is
                    // strictly greater. With price 5.0 and balance 5.0 it stays disabled, and a
                    // missing balance counts as 0.0. Without current account data the enabled
                    // state is left as it was.
                    findViewById<Button>(R.id.commit)
                            .isEnabled = price > 0.0 && (accountData.balances?.currentBalance?.value ?: 0.0) > price
                }
            }
            findViewById<Button>(R.id.commit).setOnClickListener { v ->
                onServiceClick(menuItem, v, this, treenode)
            }
        }
    }

    private fun bindSmsItem(smsItem: SMSItem) {
        val parent = smsItem.parent
        val title = if (parent is CommandGroupItem && !parent.commandTitle.isNullOrEmpty()) {
            parent.commandTitle
        } else {
            if (!smsItem.title.isNullOrEmpty()) smsItem.title else ""
        }
        if (!title.isNullOrEmpty() && title.toString().startsWith("icon_")) {
            ViewUtils.setIcon(findViewById(R.id.commit))
        }
        // With a null transformation method the title is shown as written, without the button's
        // text transform.
        findViewById<Button>(R.id.commit).transformationMethod = null
        ViewUtils.enable(findViewById(R.id.commit))
        findViewById<Button>(R.id.commit).setOnClickListener(confirmBtnClick)
        if (!TextUtils.isEmpty(smsItem.command)) {
            command = smsItem.command.toString()
            cmdType = TYPE_SMS

            // Input rows are added to content before the preview text, so they come first.
            if (hasCmdInputs()) {
                createCommandForm()
            } else {
                ViewUtils.disable(findViewById(R.id.commit))
            }

            renderCmdText()
        }
    }

    private fun bindUssdItem(ussdItem: USSDItem) {
        val parent = ussdItem.parent
        val title = if (parent is CommandGroupItem && !parent.commandTitle.isNullOrEmpty()) {
            parent.commandTitle
        } else {
            if (!ussdItem.title.isNullOrEmpty()) ussdItem.title else ""
        }
        if (!title.isNullOrEmpty() && title.toString().startsWith("icon_")) {
            findViewById<Button>(R.id.commit)?.let { ViewUtils.setIcon(it) }
        }

        findViewById<Button>(R.id.commit).transformationMethod = null
        ViewUtils.enable(findViewById(R.id.commit))
        findViewById<Button>(R.id.commit).setOnClickListener(confirmBtnClick)

        if (!TextUtils.isEmpty(ussdItem.command)) {
            command = ussdItem.command.toString()
            cmdType = TYPE_USSD

            if (hasCmdInputs()) {
                createCommandForm()
            } else {
                ViewUtils.disable(findViewById(R.id.commit))
            }

            renderCmdText()
        }
    }

    inline private fun onServiceClick(apiItem: MenuItem, v: View, layout: CommandBlockLayout, treenode: Treenodes?) {
        if (!AccountData.isAuthorized()) {
            Snackbar.make(v, R.string.message_authorization_required, Snackbar.LENGTH_LONG).show()
        }

        val httpApiItem = apiItem as HttpApiItem
        val isActivation = httpApiItem.isActivation
        val titleRes = if (isActivation) R.string.action_service_activation else R.string.action_service_deactivation
        val confirmMessageRes = if (isActivation) R.string.message_confirm_service_activation else R.string.message_confirm_service_deactivation
        val confirmMessageText = layout.resources.getString(confirmMessageRes, treenode?.title)

        AlertDialog.Builder(layout.context, R.style.Dialog_Alert_Theme)
                .setTitle(titleRes)
                .setMessage(confirmMessageText)
                .setCancelable(true)
                .setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.action_ok) { _, wich ->
                    run {
                        // The spinner and the disabled state stay until resultLiveData reports
                        // Success or Error.
                        layout.isEnabled = false
                        layout.findViewById<Button>(R.id.commit).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.button_spinner_animation_drawable, 0)
                        layout.viewModel.httpApiAction(apiItem)
                    }
                }
                .create()
                .show()
    }

    private fun sendSms(phone: String, cmd: String?) {
        firebaseLogger.logEvent("rd5_Card_${treenode?.fkItemId}_SMS", treenode?.title ?: "")
        val ex = CommandExecutor.sendSms(context, phone, cmd)
        // The log gets the exception's message, or LogDb.unknownError() when there is no exception
        // or no message.
        logDB.logSms(treenode, (menuItem as SMSItem), cmd, ex?.message ?: LogDb.unknownError())
    }

    private fun sendUssd(cmd: String?) {
        val e = CommandExecutor.sendUssd(context, cmd)
        logDB.logUssd(treenode, (menuItem as USSDItem), cmd, e?.message ?:
        LogDb.unknownError())
        firebaseLogger.logEvent("rd5_Card_${treenode?.fkItemId}_USSD", treenode?.title ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onNumberPicked(event: NumberPickEvent) {
        // The number goes to the first kind-1 row whose indicator tag is true. Clearing the tag
        // afterwards stops later picks from landing in the same row.
        var normalized = event.number
        findViewById<LinearLayout>(R.id.content)
                .children.filterIsInstance<InputRow>()
                .filter { it.kind == 1 }
                .firstOrNull { it.getTag(R.id.indicator) == true }
                ?.let {
                    // keep only the trailing part that fits into the input
                    if (normalized.length > it.maxLength) {
                        // With maxLength 9, "12345678901" becomes "345678901".
                        normalized = normalized.substring(normalized.length - it.maxLength)
                    }
                    // setText triggers CommandTextWatcher, so the picked number also reaches the
                    // preview array.
                    it.editText.setText(normalized)
                    it.setTag(R.id.indicator, false)
                }
    }

    /**
     * cmdType stays 0 until an SMS or USSD item with a non-empty command is bound.
     */
    companion object {
        private const val TYPE_USSD = 1
        private const val TYPE_SMS = 2
    }
}
