/*
 * Measures the app's Java heap and native heap, reports the figures in the log and in toasts, and
 * can restart the app into a given activity when Java heap use passes a limit. The long memoryInfo
 * checks the limit and passes its screen parameters to pasarActivityEstiloIntent. That method
 * packs them into an intent, schedules the intent through AlarmManager and ends the process. The
 * one-argument memoryInfo returns the used Java heap in whole megabytes, and memoryInf returns the
 * maximum heap in whole megabytes. formatMemoryText renders byte counts for display.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Debug;
import android.util.Log;
import android.widget.Toast;

public class AppMemory {

    /**
     * Preference store named by MyPREFERENCES. It is loaded only on memoryInfo's restart path and,
     * being static, is shared by all callers.
     */
    static SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String USER = "userKey";

    public static final String POSITION = "positionKey";

    /**
     * Used Java heap is the runtime's total memory minus its free memory. The limit is compared
     * against this figure only, in megabytes, and must be called on a thread with a Looper because
     * a toast is shown.
     */
    public static  <T> void memoryInfo(Context context, Class<T> pantallaCambiara, double limiteMemoria,String user, String control, String proyecto,
                                       int position,int id_proyecto, int id_control, String etapa, String tipo, int id_etapa, int id_tipo, String estilo){
        // Obtiene el maximo de memoria Heap disponible.
        long maxHeapSizeInBytes = Runtime.getRuntime().maxMemory();
        // Integer division truncates: 268,435,456 bytes gives 256.
        long maxHeapSizeInMB = maxHeapSizeInBytes / 1024L / 1024L;
//MB
        Log.d("Total", String.valueOf(maxHeapSizeInMB));

        //Informacion del Heap
        long usedJavaHeap = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        //Informacion de Memoria de la aplicación
        long nativeHeapSize = Debug.getNativeHeapAllocatedSize();

        Log.e("UsadaXApp", String.valueOf(formatMemoryText(usedJavaHeap)));
        Log.i("Native", String.valueOf(formatMemoryText(nativeHeapSize)));

        // Sum of the native allocation and the used Java heap; it is only logged, never compared
        // with the limit.
        long totalHeapSize = nativeHeapSize + usedJavaHeap;
        Log.d("Total:", String.valueOf(formatMemoryText(totalHeapSize)));

        Toast.makeText(context,"Total "+String.valueOf(maxHeapSizeInMB)+" -Nativa: "+formatMemoryText(nativeHeapSize)
                +" -Usada: "+formatMemoryText(usedJavaHeap),Toast.LENGTH_SHORT).show();


        // Compared in float megabytes: 157,286,400 bytes is 150.0 MB, which exceeds a limit of 128
        // and triggers the restart. The call then does not return, because the process exits.
        if(usedJavaHeap*1.f/1024.f/1024.f>limiteMemoria){
            Log.e("Memoria","Referescara");
            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            pasarActivityEstiloIntent(context, pantallaCambiara, user,control,proyecto,position,  id_proyecto,  id_control,  etapa,  tipo,  id_etapa,  id_tipo,  estilo);
            Log.d("Refresca","Bien");
        }
        Log.d("Limite de memoria:", String.valueOf(limiteMemoria));
    }

    /**
     * Returns used Java heap in whole megabytes, truncated: 157,810,688 bytes gives 150. Like the
     * other memoryInfo, it shows a toast, so it needs a thread with a Looper.
     */
    public static long memoryInfo(Context context){
        // Obtiene el maximo de memoria Heap disponible.
        long maxHeapSize = Runtime.getRuntime().maxMemory();

//MB


        //Informacion del Heap
        long usedJavaHeap = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        //Informacion de Memoria de la aplicación
        long nativeHeapSize = Debug.getNativeHeapAllocatedSize();

        long UsadaMb=usedJavaHeap/1024/1024;

        long totalHeapSize = maxHeapSize/1024/1024;

        Toast.makeText(context,"Total "+String.valueOf(totalHeapSize)+" Nativa: "+formatMemoryText(nativeHeapSize)
                +" Usada: "+formatMemoryText(usedJavaHeap),Toast.LENGTH_SHORT).show();

        Log.i("MemoryInf ","Total "+String.valueOf(totalHeapSize)+" Nativa: "+formatMemoryText(nativeHeapSize)+" Usada: "+formatMemoryText(usedJavaHeap));


        return UsadaMb;

    }


    /**
     * Returns the maximum heap the runtime may grow to, in whole megabytes, and logs it with the
     * current native and used sizes; unlike memoryInfo, it shows no toast.
     */
    public static int memoryInf(Context context){

        // Obtiene el maximo de memoria Heap disponible.
        long maxHeapSize = Runtime.getRuntime().maxMemory();

//MB


        //Informacion del Heap
        long usedJavaHeap = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        //Informacion de Memoria de la aplicación
        long nativeHeapSize = Debug.getNativeHeapAllocatedSize();

        long totalHeapSize = maxHeapSize/1024/1024;

        Log.i("MemoryInf ","Total "+String.valueOf(totalHeapSize)+" ->Nativa: "+formatMemoryText(nativeHeapSize)+" ->Usada: "+formatMemoryText(usedJavaHeap));


        return (int) totalHeapSize;

    }

    /**
     * Converts bytes to megabytes with one decimal: 1,572,864 bytes gives "1.5 MB". String.format
     * uses the default locale, so the decimal separator may be a comma.
     */
    private static String formatMemoryText(long value){

        return String.format("%.1f MB", value*1.f/1024.f/1024.f);

    }




    /**
     * Builds an intent for the target activity carrying the screen parameters as extras, schedules
     * it, and ends the process, so a call that succeeds never returns.
     */
    public static <T> Intent pasarActivityEstiloIntent(Context context, Class<T> nombre, String user, String control, String proyecto, int position,
                                                       int id_proyecto, int id_control, String etapa, String tipo, int id_etapa, int id_tipo,
                                                       String estilo){
        Intent intent = new Intent(context,nombre);
        try{
            //guardar los parametros de la llamada anterior para llamarlo una vez mas
            intent.putExtra(USER, user);
            intent.putExtra("control",control);
            intent.putExtra("proyecto",proyecto);
            // "positionKey" is the same key as POSITION.
            intent.putExtra("positionKey",position);
            intent.putExtra("id_proyecto",id_proyecto);
            intent.putExtra("id_control",id_control);
            intent.putExtra("etapa",etapa);
            intent.putExtra("tipo",tipo);
            intent.putExtra("id_etapa",id_etapa);
            intent.putExtra("id_tipo",id_tipo);
            intent.putExtra("estilo",estilo);
            intent.putExtra("estilo",estilo);
            intent.putExtra("estilo",estilo);

            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK empties the
            // task it lands in so the target becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
// create a pending intent
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, 123456, intent,PendingIntent.FLAG_CANCEL_CURRENT);
// create alarm manager for restarting the application
            AlarmManager mgr = ( AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // The alarm fires 100 ms later on wall-clock time. FLAG_CANCEL_CURRENT with request
            // code 123456 replaces any pending intent left by an earlier call.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            // Ends the process at once, so the scheduled alarm is what brings the app back.
            System.exit(0);

        }catch (Exception e){

        }
        // Reached only when a step in the try block threw, since System.exit does not return; that
        // exception is discarded.
        Log.d("Sqlite", "No se actualizaron los conceptos");
        return intent;
    }
    
}
