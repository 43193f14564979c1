/*
 * Renders one command block and runs its action. bind turns a menu item (SMS or USSD command,
 * link, phone or paid HTTP service) into one action button. It adds one input row per "[{…}]"
 * token in a command, plus a preview text view. A confirmed tap splices the typed values into the
 * command and sends it as SMS or dials it as USSD. The view is its own LifecycleOwner, RESUMED on
 * attach and DESTROYED on detach, so the ViewModel observer and number-pick collector live only
 * while attached.
 */
package com.evsario.command_group

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.telephony.SmsManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.command_group.domain.CommandGroupViewModel
import com.evsario.command_group.model.ClickAction
import com.evsario.components.EventResult
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.CommandGroupItem
import com.evsario.data.ussdmenu.HttpApiItem
import com.evsario.data.ussdmenu.Link
import com.evsario.data.ussdmenu.MenuItem
import com.evsario.data.ussdmenu.Phone
import com.evsario.data.ussdmenu.SMSItem
import com.evsario.data.ussdmenu.USSDItem
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment

import app.analytics.events.AppEvent
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.disable
import app.ui.extensions.enable
import app.ui.helpers.showErrorDialog

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

/**
 * bind must run before any tap, since the click listeners read the menuItem, command and cmdType
 * it sets.
 */
class CommandBlockLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCommandBlockLayout(context, attrs, defStyleAttr), LifecycleOwner {
    /**
     * The context must wrap an AppCompatActivity. The ViewModel is kept in the activity under this
     * block's own key, so each block has its own result.
     */
    private val viewModel by lazy { ViewModelProvider(activity).get("$javaClass@${hashCode()}", CommandGroupViewModel::class.java) }

    /** Set by a confirmed tap: its one result is shown; a result replayed on a new attach is not. */
    private var awaitingResult = false

    /** Set by BaseCommandBlockLayout's constructor through CommandBlockLayout_MembersInjector. */
    lateinit var analytics: AnalyticsTracker2

    /**
     * Read on each attach to collect number picks, so it must be set before the view is attached.
     */
    lateinit var eventBroker: EventBroker

    /**
     * Collector started in onAttachedToWindow; kept so detach can cancel it, since it runs in the
     * activity's scope and would otherwise outlive the view.
     */
    private var numberPicks: Job? = null

    private val activity: AppCompatActivity
        get() {
            var c = context
            // Walks the ContextWrapper chain, such as a theme wrapper around the activity, down to
            // the activity itself.
            while (c !is AppCompatActivity && c is ContextWrapper) c = c.baseContext
            // Throws ClassCastException if the chain ends without an AppCompatActivity.
            return c as AppCompatActivity
        }

    /**
     * Starts in INITIALIZED; only the attach and detach handlers move it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Set by bind; the confirm listener casts it to SMSItem for any cmdType other than TYPE_USSD.
     */
    private lateinit var menuItem: MenuItem
    /**
     * Read only for analytics labels and the service confirm text; when null, the event name holds
     * "null" and the title is empty.
     */
    private var treenode: Treenodes? = null
    /**
     * Preview of the command built by renderCmdText; its tag holds the chunk array that the
     * watchers fill in.
     */
    private var textView: TextView? = null

    /**
     * Raw command text with its "[{…}]" tokens; stays null when the bound item has none.
     */
    private var command: String? = null

    /** Start and end of each "[{…}]" token, in the order of the input rows. */
    private val segments = ArrayList<IntArray>()
    private var cmdType = 0

    private val confirmBtnClick = View.OnClickListener {
        // With tokens, the sent text is rebuilt from the rows; without them, the raw command goes
        // as is.
        var cmd = command
        if (hasCmdInputs())
            cmd = formCmdText()

        // The USSD message shows only the command; any other type also shows the SMS number.
        val msg = when (cmdType) {
            TYPE_USSD ->
                resources.getString(CommandGroupStringIds.commandGroupStringSeventhId, cmd)
            else -> {
                resources.getString(CommandGroupStringIds.commandGroupStringSixthId,
                        (menuItem as SMSItem).smsNumber, cmd)
            }
        }

        AlertDialog
                .Builder(context, CommandGroupStyleIds.commandGroupStyleId)
                .setMessage(msg)
                .setPositiveButton(CommandGroupStringIds.commandGroupStringSecondId) { dialog, wich ->
                    when (cmdType) {
                        // A cmdType of 0 matches neither branch, so Confirm then does nothing.
                        TYPE_USSD -> sendUssd(cmd)
                        TYPE_SMS -> sendSms((menuItem as SMSItem).smsNumber.toString(), cmd)
                    }
                }
                .setNegativeButton(CommandGroupStringIds.commandGroupStringFirstId, null)
                .create()
                .show()
    }

    private val actionBtnClick = View.OnClickListener { v ->
        val action = v.getTag(CommandGroupViewIds.commandGroupViewSecondId) as ClickAction
        // The dialer opens only for a stored account; links open either way.
        if (action is ClickAction.ActionPhone && AccountData.isStored()) {
            analytics.trackEvent(AppEvent.CardNameEvent("rd5_Card_${treenode?.fkItemId}_IVR", treenode?.title ?: ""))
            val phone = action.item.number
            if (phone != null) {
                // Uri.encode turns characters such as "#" into "%23", which would otherwise start
                // a URI fragment.
                startIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone.toString()))))
            }
        }
        if (action is ClickAction.ActionLink) {
            analytics.trackEvent(AppEvent.CardNameEvent("rd5_Card_${treenode?.fkItemId}_URL", treenode?.title ?: ""))
            val link = action.item.url
            if (link != null) {
                startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Events go up one at a time to RESUMED so the LiveData observer below becomes active.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        // Collected while attached; cancelled on detach.
        numberPicks = activity.lifecycleScope.launch {
            eventBroker.eventFlow.filterIsInstance<NavigationEvent.NumberPicked>().collect { onNumberPicked(it) }
        }

        // Registered anew on each attach; LiveData removes it when this lifecycle reaches
        // DESTROYED on detach.
        viewModel.result.observe(this, Observer { it ->
            if (!awaitingResult) return@Observer
            // Cleared before handling, so only one result is shown per confirmed tap.
            awaitingResult = false
            when (it) {
                is EventResult.Success -> {
                    val transaction = it.value
                    val checkDialog = TransactionDetailDialogFragment.newInstance(transaction)
                    checkDialog.show(activity.supportFragmentManager, null)
                }
                is EventResult.Failure -> {
                    // A null from take() shows no dialog.
                    val error = it.event.take()
                    if (error != null) {
                        context.showErrorDialog(error)
                    }
                }
            }

            // Removes the drawable set when the request started; the button stays disabled after
            // either outcome.
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).disable()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // CardItemsLayout clears its children in its own detach, which detaches them a second time.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return

        // Events go down in order PAUSE, STOP, DESTROY, which ends the observer registered on
        // attach.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)

        // Stops the number-pick collector running in the activity's scope.
        numberPicks?.cancel()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private fun renderCmdText() {
        val inflater = LayoutInflater.from(context)
        // Inflated against the input container for its layout params, but added only at the end,
        // after any input rows.
        textView = inflater.inflate(CommandFieldLayoutIds.commandFieldLayoutSecondId,
                findViewById<LinearLayout>(CommandGroupViewIds.commandGroupViewThirdId),
                false) as TextView
        setIcon(textView!!)

        var text = command
        var arraySize = 0

        // Each pass replaces the first token with "%s" and counts it: "*100*[{a}]*[{b}]#" becomes
        // "*100*%s*%s#" with arraySize 2.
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
        // Chunks sit at even indices and empty input slots at odd ones; the example gives
        // ["*100*", "", "*", "", "#"], whose slots 1 and 3 match the rows' startFrom values.
        val newArray = arrayOfNulls<String>(queue.size + arraySize)
        val size = newArray.size
        for (i in 0 until size) {
            newArray[i] = if (i % 2 == 0) queue.poll() else ""
        }
        // A null tag marks a command without tokens; the watchers then skip updating.
        if (text != command)
            textView?.tag = newArray
        else
            textView?.tag = null
        findViewById<LinearLayout?>(CommandGroupViewIds.commandGroupViewThirdId)?.addView(textView)
    }

    private fun hasCmdInputs(): Boolean {
        // Only an opening "[{" is checked; createCommandForm stops at a token with no closing
        // "}]".
        return !TextUtils.isEmpty(command) && command!!.contains("[{")
    }

    private fun createCommandForm() {
        // Odd slot index in the preview array for the current token: 1, 3, 5 and so on.
        var startFrom = 1
        var s = 0
        while (s < command?.length ?: 0) {
            val startTokenIndex = command?.indexOf("[{", s) ?: -1
            if (startTokenIndex == -1) break
            val endTokenIndex = command?.indexOf("}]", startTokenIndex) ?: -1
            if (endTokenIndex == -1) break
            s = endTokenIndex + 2
            // Inner text of the token: in "*100*[{a}]#" the token spans 5 to 10 and the input is
            // "a".
            val input = command?.substring(startTokenIndex + 2, s - 2)
            // Stored as start and end including the brackets; formCmdText pairs these with the
            // rows by position.
            segments.add(intArrayOf(startTokenIndex, s))
            val rowView = CommandFieldView(context)
            rowView.bindSpec(CommandFieldView.FieldSpec(input, cmdType, startFrom))
            rowView.editText.addTextChangedListener(CommandTextWatcher(startFrom))
            rowView.editText.tag = startFrom

            findViewById<LinearLayout?>(CommandGroupViewIds.commandGroupViewThirdId)?.addView(rowView)

            startFrom += 2
        }
    }

    /**
     * Watches one input row and copies its text into the preview array at segmentIndex.
     */
    private inner class CommandTextWatcher(private val segmentIndex: Int) : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (textView != null && textView!!.tag != null) {
                val texts = textView!!.tag as Array<String>
                // A one-element array has no odd slot, so the first row writes index 0 instead.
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
         * Commit is enabled on every edit and disabled again while any input is not valid.
         */
        override fun afterTextChanged(s: Editable) {
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId)?.enable()
            // Counts invalid rows across the whole form, not just this one, so fixing one row
            // leaves Confirm off while another is still invalid.
            val i = findViewById<LinearLayout>(CommandGroupViewIds.commandGroupViewThirdId)
                    .children
                    .filterIsInstance<CommandFieldView>()
                    .count { !it.isValid }
            if (i != 0)
                (findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId))?.disable()
        }
    }

    private fun formCmdText(): String {
        val startIndex = AtomicInteger(0)
        val sb = StringBuilder()

        // Rows come in child order, which is token order. Example: "*100*[{a}]#" with segment 5 to
        // 10 and input "25" appends "*100*", then "25", then the tail "#", giving "*100*25#".
        findViewById<LinearLayout>(CommandGroupViewIds.commandGroupViewThirdId).children
                .filterIsInstance<CommandFieldView>()
                .forEachIndexed { index, it ->
                    sb.append(command?.substring(startIndex.get(), segments[index][0]))
                    sb.append(it.editText.text)
                    startIndex.set(segments[index][1])
                }
        // Appends the text after the last token; with no rows startIndex is 0 and the whole
        // command is copied.
        if (startIndex.get() < command?.length ?: 0) {
            sb.append(command?.substring(startIndex.get()))
        }
        return sb.toString()
    }

    fun bind(treenode: Treenodes?, menuItem: MenuItem) {
        this.menuItem = menuItem
        this.treenode = treenode

        // The parent must be a CommandGroupItem, or this cast throws.
        val parent = menuItem.parent as CommandGroupItem
        // A non-blank group title wins over the item's own title.
        findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).text = if (!parent.commandTitle.isNullOrBlank()) parent.commandTitle else menuItem.title

        // One branch runs per item type; any other type gets no listener here.
        if (menuItem is SMSItem) {
            bindSmsItem(menuItem)

        } else if (menuItem is USSDItem) {
            bindUssdItem(menuItem)

        } else if (menuItem is Link) {
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setTag(CommandGroupViewIds.commandGroupViewSecondId, ClickAction.ActionLink(menuItem))
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setOnClickListener(actionBtnClick)
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).background = null
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }

        } else if (menuItem is Phone) {
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setTag(CommandGroupViewIds.commandGroupViewSecondId, ClickAction.ActionPhone(menuItem))
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setOnClickListener(actionBtnClick)

        } else if (menuItem is HttpApiItem) {
            val serviceId = menuItem.soc
            // Enablement is computed only for an enabled item with a stored account; otherwise the
            // button keeps its current state.
            if (menuItem.isEnabled) {
                val accountData = AccountData.getStored()
                if (accountData != null) {
                    // Needs a positive price and a balance strictly above it. Price 5.0 with
                    // balance 5.0 leaves the button disabled, and an unknown service counts as
                    // price 0.0.
                    val price = accountData.findAvailableService(serviceId)?.price ?: 0.0
                    findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId)
                            .isEnabled = price > 0.0 && (accountData.balances?.currentBalance?.value ?: 0.0) > price
                }
            }
            // Set in every case; onServiceClick checks for a stored account itself.
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setOnClickListener { v ->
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
        // setIcon reads the button's current text, already set by bind, and acts only if that text
        // starts with "icon_".
        if (!title.isNullOrEmpty() && title.toString().startsWith("icon_")) {
            setIcon(findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId))
        }
        // Drops any text transformation such as all caps, so the title shows as written.
        findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).transformationMethod = null
        findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).enable()
        findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setOnClickListener(confirmBtnClick)
        // An empty SMS text builds no form or preview and leaves cmdType unchanged.
        if (!TextUtils.isEmpty(smsItem.smsText)) {
            command = smsItem.smsText.toString()
            cmdType = TYPE_SMS

            if (hasCmdInputs()) {
                createCommandForm()
            } else {
                findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).enable()
            }

            // Runs after createCommandForm, so the preview lands below the input rows.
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
            findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId)?.let { setIcon(it) }
        }

        findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).transformationMethod = null
        findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).enable()
        findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setOnClickListener(confirmBtnClick)

        // Set before the text check, unlike the SMS path, so a USSD item with no text still
        // confirms as USSD with a null command.
        cmdType = TYPE_USSD
        if (!TextUtils.isEmpty(ussdItem.ussdText)) {
            command = ussdItem.ussdText.toString()

            if (hasCmdInputs()) {
                createCommandForm()
            } else {
                findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).enable()
            }

            renderCmdText()
        }
    }

    /**
     * Asks for confirmation, then starts the request; the result arrives through the observer
     * registered on attach.
     */
    inline private fun onServiceClick(apiItem: MenuItem, v: View, layout: CommandBlockLayout, treenode: Treenodes?) {
        if (!AccountData.isStored()) {
            Snackbar.make(v, CommandGroupStringIds.commandGroupStringFifthId, Snackbar.LENGTH_LONG).show()
            return
        }

        val httpApiItem = apiItem as HttpApiItem
        // An enabled item takes the activation title and message, a disabled one the other pair.
        val isActivation = httpApiItem.isEnabled
        val titleRes = if (isActivation) CommandGroupStringIds.commandGroupStringThirdId else CommandGroupStringIds.commandGroupStringFourthId
        val confirmMessageRes = if (isActivation) CommandGroupStringIds.commandGroupStringEighthId else CommandGroupStringIds.commandGroupStringNinthId
        val confirmMessageText = layout.resources.getString(confirmMessageRes, treenode?.title)

        AlertDialog.Builder(layout.context, CommandGroupStyleIds.commandGroupStyleId)
                .setTitle(titleRes)
                .setMessage(confirmMessageText)
                .setCancelable(true)
                .setNegativeButton(CommandGroupStringIds.commandGroupStringFirstId, null)
                .setPositiveButton(CommandGroupStringIds.commandGroupStringSecondId) { _, wich ->
                    run {
                        layout.isEnabled = false
                        layout.findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).disable()
                        // Set before loadTransaction, so a result delivered at once is still taken
                        // as the answer to this tap.
                        layout.awaitingResult = true
                        // Shows a drawable at the button's end while the request runs; the
                        // observer clears it.
                        layout.findViewById<Button>(CommandGroupViewIds.commandGroupViewSecondId).setCompoundDrawablesWithIntrinsicBounds(0, 0, CommandGroupDrawableIds.commandGroupDrawableThirdId, 0)
                        layout.viewModel.loadTransaction(apiItem as HttpApiItem)
                    }
                }
                .create()
                .show()
    }

    private fun sendSms(phone: String, cmd: String?) {
        analytics.trackEvent(AppEvent.CardNameEvent("rd5_Card_${treenode?.fkItemId}_SMS", treenode?.title ?: ""))
        try {
            // No sent or delivery intents are passed, so delivery status is not reported.
            // Exceptions thrown here, such as a missing permission or empty text, go to the error
            // dialog.
            SmsManager.getDefault().sendTextMessage(phone, null, cmd ?: "", null, null)
        } catch (e: Exception) {
            context.showErrorDialog(e)
        }
    }

    private fun sendUssd(cmd: String?) {
        // ACTION_CALL dials at once; encoding turns "#" into "%23" so a code such as "*100#"
        // reaches the dialer whole.
        startIntent(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(cmd ?: ""))))
        // Tracked even when the call failed, since startIntent catches the error.
        analytics.trackEvent(AppEvent.CardNameEvent("rd5_Card_${treenode?.fkItemId}_USSD", treenode?.title ?: ""))
    }

    private fun startIntent(intent: Intent) {
        try {
            // Any failure, such as no app to handle the intent or a denied permission, is shown as
            // an error dialog instead of crashing.
            context.startActivity(intent)
        } catch (e: Exception) {
            context.showErrorDialog(e)
        }
    }

    /** A title "icon_name" shows the drawable of that name in place of the text. */
    private fun setIcon(view: TextView) {
        val name = view.text?.toString() ?: return
        if (!name.startsWith("icon_")) return
        // getIdentifier returns 0 for an unknown name, which leaves the text in place.
        val id = resources.getIdentifier(name, "drawable", context.packageName)
        if (id != 0) {
            view.text = null
            view.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
        }
    }

    /**
     * Fills the first flagged row that is waiting for a picked number.
     */
    private fun onNumberPicked(event: NavigationEvent.NumberPicked) {
        var normalized = event.number
        // Only rows of inputKind 1 whose tag under this key is true qualify; with none, the pick
        // is dropped.
        findViewById<LinearLayout>(CommandGroupViewIds.commandGroupViewThirdId)
                .children.filterIsInstance<CommandFieldView>()
                .filter { it.inputKind == 1 }
                .firstOrNull { it.getTag(CommandGroupViewIds.commandGroupViewFifthId) == true }
                ?.let {
                    // keep only the trailing part that fits into the input
                    if (normalized.length > it.maxValue) {
                        // An 11-digit pick with maxValue 10 keeps its last 10 digits.
                        normalized = normalized.substring(normalized.length - it.maxValue)
                    }
                    // setText fires the row's watcher, so the preview and the Confirm state update
                    // as if the number were typed.
                    it.editText.setText(normalized)
                    // Clearing the flag keeps later picks from landing in this row.
                    it.setTag(CommandGroupViewIds.commandGroupViewFifthId, false)
                }
    }

    /**
     * cmdType stays 0 until a USSD item, or an SMS item with a non-empty command, is bound.
     */
    companion object {
        /**
         * TYPE_USSD selects the USSD message and dial path; confirm treats any other value as SMS
         * for its message.
         */
        private const val TYPE_USSD = 1
        private const val TYPE_SMS = 2
    }
}
