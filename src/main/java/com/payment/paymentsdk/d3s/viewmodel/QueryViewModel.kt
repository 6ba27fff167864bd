/*
 * Runs a query on a new thread for each call and reports through LiveData: loading brackets the
 * work, and one of result, error, networkError or genericError gets the outcome.
 */
package com.payment.paymentsdk.d3s.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payment.paymentsdk.d3s.model.QueryError
import com.payment.paymentsdk.d3s.model.repo.QueryRepository
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransaction
import java.io.IOException
import kotlin.concurrent.thread

class QueryViewModel(private val repository: QueryRepository) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<PaymentSdkTransaction>()
    val error = MutableLiveData<QueryError>()
    val genericError = MutableLiveData<Boolean>()
    val networkError = MutableLiveData<Boolean>()

    /** Asks the gateway off the main thread and posts the outcome to one of the LiveData. */
    fun fetchTransaction(transactionRef: String, profileId: String) {
        // Set directly, so this method must be called on the main thread; the worker uses
        // postValue instead.
        loading.value = true
        thread {
            try {
                when (val answer = repository.queryTransaction(transactionRef, profileId)) {
                    is PaymentSdkTransaction -> result.postValue(answer)
                    is QueryError -> error.postValue(answer)
                }
            } catch (e: IOException) {
                // Caught before Exception, so an unreachable gateway is reported apart from every
                // other failure.
                networkError.postValue(true)
            } catch (e: Exception) {
                genericError.postValue(true)
            } finally {
                // In finally, so loading ends even when the query throws.
                loading.postValue(false)
            }
        }
    }
}
