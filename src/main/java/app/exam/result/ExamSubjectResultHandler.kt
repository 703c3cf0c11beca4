package app.exam.result

import javax.inject.Inject

import androidx.activity.result.ActivityResult
import app.exam.ExamRepository
import com.prirevel.app.ui.exam_subject.item.ExamSubjectItemModel

/**
 * Handler de resultados do seletor de assunto do exame.
 * Processa o resultado retornado e persiste o assunto escolhido.
 */
class ExamSubjectResultHandler @Inject constructor(
    private val repository: ExamRepository
) {
    
    /**
     * Resultado do processamento da atividade de seleção de assunto
     */
    sealed interface Result {
        /**
         * Assunto selecionado com sucesso
         */
        class Success(val subject: ExamSubjectItemModel) : Result
        
        /**
         * Erro durante a seleção (código 403)
         */
        class Error(val errorCode: Int) : Result
        
        /**
         * Nenhum resultado utilizável
         */
        object None : Result
    }
    
    /**
     * Processa o resultado retornado da atividade de seleção de assunto
     * @param activityResult Resultado da atividade
     * @return Resultado processado (Success, Error ou None)
     */
    fun handleResult(activityResult: ActivityResult): Result {
        // Only the intent extras decide the outcome; a null intent always yields None.
        val data = activityResult.data
        
        // Resultado bem-sucedido: extrai o assunto e persiste
        data?.getParcelableExtra<ExamSubjectItemModel>("EXAM_SUBJECT")?.let { subject ->
            repository.saveSubjectPreference(subject)
            // A subject extra takes precedence: it is saved before returning, and any error extra
            // in the same intent is then ignored.
            return Result.Success(subject)
        }
        
        // Resultado com erro 403
        data?.getIntExtra("EXAM_SUBJECT_ERROR", 0)?.let { errorCode ->
            if (errorCode == 403) {
                // A missing error extra reads as 0, so only an explicit 403 becomes Error; any
                // other code falls through to None.
                return Result.Error(403)
            }
        }
        
        // Nenhum resultado
        return Result.None
    }
    
    /**
     * Verifica se falta um assunto salvo no repositório
     * @return true se não existe assunto salvo, false caso contrário
     */
    fun isExamSubjectMissing(): Boolean {
        return repository.getSavedSubject() == null
    }
}
