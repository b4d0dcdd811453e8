/*
 * Coroutine launchers for ViewModel and LifecycleOwner that funnel many aliases into a few paths.
 * Request-style names pass the block and optional error callback to launchViewModelRequest or
 * LifecycleOwner.launchRequest. The plain names end in launchLogged, on either lifecycleScope or
 * viewModelScope.
 */
package com.melrilia.livo.biz.base.request.retrofit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.melrilia.livo.lib.utils.HLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * Coroutine launchers for screens and view models. Request helpers (request, launchRequest,
 * launchSafely) hand failures to their error callback as launchRequest and launchViewModelRequest
 * report them; the plain launchers run in the owner's scope, so the work stops when the owner is
 * destroyed or cleared, and a failure is logged and ends only that coroutine.
 */

private const val TAG = "Launch"

/**
 * Starts block in this scope and catches its failures inside the coroutine. The exception then
 * never reaches the scope, so sibling coroutines keep running.
 */
private fun CoroutineScope.launchLogged(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context) {
    try {
        block()
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled owner ends the coroutine as cancelled and is not logged as
        // a failure.
        throw e
    } catch (e: Throwable) {
        // Any other failure is logged and swallowed, and the Job completes normally.
        HLog.i(TAG, "coroutine failed: $e")
    }
}

fun ViewModel.launchRequest(
    block: suspend CoroutineScope.() -> Unit,
    onError: (suspend (code: Int, msg: String) -> Unit)?
) = launchViewModelRequest(block, onError)

fun ViewModel.launchRequest(block: suspend CoroutineScope.() -> Unit) = launchViewModelRequest(block)

/**
 * Plain-function form of the owner's launchRequest, taking the owner as an argument.
 */
fun launchRequest(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.launchRequest(block)

fun ViewModel.request(
    block: suspend CoroutineScope.() -> Unit,
    onError: (suspend (code: Int, msg: String) -> Unit)? = null
) = launchViewModelRequest(block, onError)

/**
 * The JVM name differs because this function and ViewModel.request would otherwise compile to the
 * same static signature (ViewModel, block, onError).
 */
@JvmName("requestIn")
fun request(
    viewModel: ViewModel,
    block: suspend CoroutineScope.() -> Unit,
    onError: (suspend (code: Int, msg: String) -> Unit)? = null
) = viewModel.launchViewModelRequest(block, onError)

/**
 * tryBlock and catchBlock are passed as the block and error callback of launchViewModelRequest.
 */
fun ViewModel.launchSafely(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: (suspend (code: Int, msg: String) -> Unit)? = null
) = launchViewModelRequest(tryBlock, catchBlock)

fun LifecycleOwner.launchSafely(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: (suspend (code: Int, msg: String) -> Unit)? = null
) = launchRequest(tryBlock, catchBlock)

/**
 * lifecycleScope is cancelled when the owner is destroyed. The block runs on that scope's
 * main-thread dispatcher.
 */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launchLogged(block = block)

/**
 * This and the next names up to launchWithLifecycle all call launch unchanged, so they share its
 * scope, dispatcher and logging.
 */
fun LifecycleOwner.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun LifecycleOwner.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

/**
 * Renamed on the JVM for the same reason as requestIn: it would clash with
 * LifecycleOwner.launchInScope.
 */
@JvmName("launchInScopeOf")
fun launchInScope(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.launch(block)

fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun LifecycleOwner.launchInActivity(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun LifecycleOwner.launchOrNull(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun LifecycleOwner.launchSafe(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun LifecycleOwner.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun LifecycleOwner.launchWithLifecycle(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

/**
 * Same as launch but on Dispatchers.IO. It is still cancelled with the owner.
 */
fun LifecycleOwner.launchOnIO(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchLogged(Dispatchers.IO, block)

/**
 * Runs block each time the owner is started and cancels it when the owner stops.
 */
fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
    launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

fun LifecycleOwner.repeatWhenStarted(block: suspend CoroutineScope.() -> Unit): Job = repeatOnStarted(block)

/**
 * Starts at once in viewModelScope and is cancelled when the ViewModel is cleared. requestLaunch
 * below does the same.
 */
fun ViewModel.launchInResumed(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launchLogged(block = block)

fun ViewModel.requestLaunch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launchLogged(block = block)
