/*
 * Builds the query view model around one shared QueryRepository.
 */
package com.payment.paymentsdk.d3s.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.d3s.model.repo.QueryRepository
import com.payment.paymentsdk.d3s.viewmodel.QueryViewModel

class QueryViewModelFactory(private val repository: QueryRepository) : ViewModelProvider.Factory {
    /**
     * Any requested class gets a QueryViewModel, so only that class may be asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QueryViewModel(repository) as T
}
