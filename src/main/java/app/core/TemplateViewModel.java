package app.core;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

/**
 * The templates list of the templates screen: the templates of the selected category, updated
 * whenever another category is selected.
 */
public final class TemplateViewModel extends AndroidViewModel {
    public final ReadableValue<String> selectedCategory = new ReadableValue<>();
    public final MediatorLiveData<List<TemplateEntry>> templates = new MediatorLiveData<>();

    public TemplateViewModel(Application application) {
        super(application);
        TemplateRepository repository = TemplateRepository.getInstance(application);
        templates.addSource(selectedCategory, categoryId -> templates.setValue(repository.inCategory(categoryId)));
    }
}
