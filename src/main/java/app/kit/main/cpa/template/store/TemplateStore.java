package app.kit.main.cpa.template.store;

import com.eltavex.duoduo.cpa.bean.TempleteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The CPA task page open now and the template steps it shows, until the page closes.
 */
public class TemplateStore {
    public static volatile TemplateStore instance;
    public String page;
    public final List<TempleteItem> items = new ArrayList<>();

    public static TemplateStore getInstance() {
        if (instance == null) {
            synchronized (TemplateStore.class) {
                if (instance == null) {
                    instance = new TemplateStore();
                }
            }
        }
        return instance;
    }

    public synchronized void update(String page) {
        this.page = page;
    }

    public synchronized void update(List<TempleteItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public synchronized String getPage() {
        return page;
    }

    public synchronized List<TempleteItem> getItems() {
        return new ArrayList<>(items);
    }

    public synchronized void clear() {
        page = null;
        items.clear();
    }
}
